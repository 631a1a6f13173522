package com.evraria.module_main.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SPUtils
import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.module_main.entity.BaiDuTokenEntity
import com.evraria.module_main.network.NetWorkUtils

/**
 * The API's access token. The key pair comes from the system properties `api.key` and
 * `api.secret`; none is shipped.
 */
object OCRKeyUtils {
    private const val TOKEN_KEY = "access_token"

    /** The stored token, or "" when none was fetched yet. */
    fun getAccessToken(): String = SPUtils.getInstance().getString(TOKEN_KEY, "")

    /**
     * Asks for a token with the key pair and stores it: onSuccess(true) when the answer holds one,
     * onSuccess(false) when it does not, onError when the request fails.
     */
    fun initBaiToken(context: Context, listener: BaseCallBackListener<Boolean>) {
        NetWorkUtils.getAccessToken(
            context as LifecycleOwner,
            System.getProperty("api.key") ?: "",
            System.getProperty("api.secret") ?: "",
            object : BaseCallBackListener<BaiDuTokenEntity> {
                override fun onLoad() = listener.onLoad()

                override fun onSuccess(data: BaiDuTokenEntity) {
                    val token: String? = data.access_token
                    if (token.isNullOrBlank()) {
                        listener.onSuccess(false)
                    } else {
                        SPUtils.getInstance().put(TOKEN_KEY, token)
                        listener.onSuccess(true)
                    }
                }

                override fun onError(message: String) = listener.onError(message)
            })
    }
}
