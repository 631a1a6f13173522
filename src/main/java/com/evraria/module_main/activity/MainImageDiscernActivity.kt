/*
 * Shows one stored scan result, chosen by the row id passed in the intent. The ScanRoomModel is
 * built through ScanViewModelFactory with the database DAO. initView asks it for the record and
 * observes scanEntity, and each value that arrives sets the title, the optional image and the
 * result text. Text-translation records without an image keep their content as JSON, which is
 * parsed into TranslateEntity. All other records show their content as it is.
 */
package com.evraria.module_main.activity

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.ActivityMainImageDiscernBinding
import com.evraria.module_main.entity.TranslateEntity
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory

/**
 * 识别结果展示的页面
 */
class MainImageDiscernActivity :
    BaseViewModelActivity<ActivityMainImageDiscernBinding, ScanRoomModel>() {

    /**
     * Defaults to 0 when the intent carries no id extra.
     */
    private var sId: Int = 0

    override fun createViewModel(): ScanRoomModel {
        return ViewModelProvider(
            this,
            ScanViewModelFactory(this, ScanDataBase.getDataBase().dao())
        ).get(ScanRoomModel::class.java)
    }

    override fun createViewBinding(): ActivityMainImageDiscernBinding {
        return ActivityMainImageDiscernBinding.inflate(layoutInflater)
    }

    override fun initView() {
        sId = intent.getIntExtra("CHARACTER_ID_KEY", 0)
        // The query is only started here; the result reaches the page through the scanEntity
        // observer below.
        model.queryScan(sId)
        model.scanEntity.observe(this) {
            // The title comes from the stored scanConfig, not from the intent.
            binding.titleBar.setTitle(getTitle(it.scanConfig))
            // 判断图片路径是否为空
            if (it.imagePath.isBlank()) {
                // With no image path, the image view is hidden and only text is shown.
                binding.ivCrop.isVisible = false
                // 如果是翻译界面的判断
                if (it.scanConfig == MainToolConfig.REQUEST_CODE_TEXT_TRANSLATE) {
                    // Expects content to be JSON with translateFrom and translateTo. Both are
                    // shown under their own headings, original text first.
                    val translate = GsonUtils.getGson().fromJson(it.content, TranslateEntity::class.java)
                    binding.tvResult.text = "原文：\n${translate.translateFrom}\n译文：\n${translate.translateTo}"
                } else {
                    binding.tvResult.text = it.content
                }
            } else { // 带有图片的界面
                // Loads the stored image with the Glide helper, and the text result is shown
                // beneath it.
                binding.ivCrop.isVisible = true
                ImageGlideUtils.glideLoad(this, it.imagePath, binding.ivCrop)
                binding.tvResult.text = it.content
            }
        }
    }

    /**
     * Maps a scanConfig code to its page title. Any code not listed gives an empty title.
     */
    private fun getTitle(type: Int): String {
        return when (type) {
            MainToolConfig.REQUEST_CODE_ACCURATE_BASIC -> "文字识别"
            MainToolConfig.REQUEST_CODE_BANK_CARD -> "银行卡"
            MainToolConfig.REQUEST_CODE_ID_CARD -> "身份证"
            MainToolConfig.REQUEST_CODE_VEHICLE_LICENSE -> "行驶证"
            MainToolConfig.REQUEST_CODE_VEHICLE -> "车辆识别"
            MainToolConfig.REQUEST_CODE_LICENSE_PLATE -> "车牌"
            MainToolConfig.REQUEST_CODE_GENERAL_IDENTIFIER -> "通用识别"
            MainToolConfig.REQUEST_CODE_LOGO -> "logo识别"
            MainToolConfig.REQUEST_CODE_ANIMAL -> "动物识别"
            MainToolConfig.REQUEST_CODE_BOTANY -> "植物识别"
            MainToolConfig.REQUEST_CODE_NUMBERS -> "数字"
            MainToolConfig.REQUEST_CODE_TEXT_TRANSLATE -> "文本翻译"
            MainToolConfig.REQUEST_CODE_IMAGE_TRANSLATE -> "图片翻译"
            else -> ""
        }
    }

    companion object {
        /**
         * Only the row id is passed; everything else is loaded from the database.
         */
        fun start(context: Context, id: Int) {
            context.startActivity(
                Intent(context, MainImageDiscernActivity::class.java)
                    .putExtra("CHARACTER_ID_KEY", id)
            )
        }
    }
}
