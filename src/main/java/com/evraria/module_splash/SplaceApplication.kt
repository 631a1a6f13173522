package com.evraria.module_splash

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX

/**
 * Sets up utilcode (whose application the database and preferences use) and DialogX before the
 * first screen.
 */
class SplaceApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        DialogX.init(this)
    }
}
