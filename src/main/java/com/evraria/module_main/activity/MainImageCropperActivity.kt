/*
 * Takes an image path and a config code from the intent, shows that image in the crop view, and on
 * the title bar's right button crops it, saves the crop as a JPEG and passes it on to
 * MainCharacterRecognitionActivity. The config code is never read here; it is carried unchanged
 * from start() to the next page. start() writes both extras under the keys that initView reads
 * back.
 */
package com.evraria.module_main.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.evraria.module_main.config.MainToolConfig
import com.hjq.bar.TitleBar
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.databinding.ActivityMainImageCropperBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 图片裁剪页面
 */
class MainImageCropperActivity : BaseViewModelActivity<ActivityMainImageCropperBinding, BaseViewModel>() {

    private var sFilePath: String = ""
    /**
     * Falls back to REQUEST_CODE_ACCURATE_BASIC when the caller sent no config extra.
     */
    private var sConfig: Int = MainToolConfig.REQUEST_CODE_ACCURATE_BASIC

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityMainImageCropperBinding {
        return ActivityMainImageCropperBinding.inflate(layoutInflater)
    }

    override fun initView() {
        sFilePath = intent.getStringExtra("CROPPER_IMAGE_KEY") ?: ""
        sConfig = intent.getIntExtra("CROPPER_CONFIG_KEY", MainToolConfig.REQUEST_CODE_ACCURATE_BASIC)
        // A blank path or a file that does not exist closes the page before any bitmap is loaded.
        if (sFilePath.isBlank()) {
            return finish()
        }
        if (!FileUtils.isFileExists(sFilePath)) {
            return finish()
        }
        val bitmap = ImageUtils.getBitmap(sFilePath)
        binding.ivCrop.setImageToCrop(bitmap)
    }

    override fun onRightClick(view: TitleBar) {
        showLoadingDialog()
        val cropBitmap = binding.ivCrop.crop()
        // Names the file after the current time in milliseconds, inside the app's external
        // pictures directory.
        val saveFileName = "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath}/${System.currentTimeMillis()}.jpeg"
        ImageUtils.save(cropBitmap, saveFileName, Bitmap.CompressFormat.JPEG)
        // Waits 1000 ms before hiding the loading dialog and opening the recognition page with the
        // saved path. finish() then takes this page off the back stack.
        binding.root.postDelayed({
            hideLoadingDialog()
            MainCharacterRecognitionActivity.start(this, saveFileName, sConfig)
            finish()
        }, 1000)
    }

    private fun saveImage(bitmap: Bitmap, saveFile: File) {
        try {
            val fos = FileOutputStream(saveFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The extra keys here must match the strings read in initView.
         */
        fun start(context: Context, filePath: String, config: Int) {
            context.startActivity(
                Intent(context, MainImageCropperActivity::class.java)
                    .putExtra("CROPPER_IMAGE_KEY", filePath)
                    .putExtra("CROPPER_CONFIG_KEY", config)
            )
        }
    }
}
