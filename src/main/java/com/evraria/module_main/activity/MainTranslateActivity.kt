/*
 * Hosts a screen that translates either typed text or the picture at a path passed in through the
 * launch intent, choosing the mode from an intent flag. initView reads the extras, wires the
 * language menus and the translate button, and observes the view model's text and image results.
 * Each result updates the shared source and target fields and opens showBottomDialog, which stores
 * a history record and shows both texts with copy buttons. The hidden viewBottom becomes visible
 * once a dialog closes, so the last result can be reopened without being stored again.
 */
package com.evraria.module_main.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.R
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.ActivityMainImageTranslateBinding
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.entity.TranslateEntity
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory
import com.evraria.module_main.utils.OCRKeyUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView

class MainTranslateActivity : BaseViewModelActivity<ActivityMainImageTranslateBinding, ScanRoomModel>() {

    /**
     * true 是图片翻译  false 是文本翻译
     */
    private var sImageTranslate = false
    /**
     * Starts as "auto" to match the first entry of the source menu, and is only changed through
     * getTranslate.
     */
    private var sFrom = "auto"
    private var sTo = "en"
    /**
     * Stays empty for text translation, and is then stored as an empty path in the record.
     */
    private var sFilePath = ""
    /**
     * For text mode this is set from the input just before the request; for image mode it comes
     * from the result's sumSrc.
     */
    private var sFromContent = ""
    private var sToContent = ""


    override fun createViewBinding() = ActivityMainImageTranslateBinding.inflate(layoutInflater)

    /**
     * The factory hands the database dao to ScanRoomModel, so every request and insert below goes
     * through the same activity-scoped model.
     */
    override fun createViewModel() = ViewModelProvider(
        this,
        ScanViewModelFactory(this, ScanDataBase.getDataBase().dao())
    )[ScanRoomModel::class.java]

    override fun initView() {

        sImageTranslate = intent.getBooleanExtra("CHARACTER_IMAGE_KEY", false)
        sFilePath = intent.getStringExtra("CHARACTER_PATH_KEY") ?: ""

        // The token is fetched only when none is stored, and setup continues past this call
        // whatever the result.
        if (OCRKeyUtils.getAccessToken().isNullOrBlank()) {
            OCRKeyUtils.initBaiToken(this, object : BaseCallBackListener<Boolean> {
                override fun onLoad() {
                }

                override fun onSuccess(data: Boolean) {
                    // false means no token was obtained.
                    if (!data) {
                        toastShort("请退出app重进")
                    }
                }

                override fun onError(message: String) {
                    toastShort(message)
                }
            })
        }

        // Joins each result's dst with newlines, for example results "hi" and "yo" give "hi\nyo".
        // A blank text so far is replaced rather than appended to, so leading blank dst values are
        // dropped.
        model.textTranslateContent.observe(this) { transResults ->
            var data = ""
            transResults.forEach {
                if (data.isBlank()) {
                    data = it.dst
                } else {
                    data = data + "\n" + it.dst
                }
            }
            sToContent = data

            showBottomDialog()
        }

        // Kept hidden until the first dialog is dismissed, since there is no result to reopen
        // before then.
        binding.viewBottom.visibility = View.GONE
        binding.viewBottom.setOnClickListener {
            // Passing false shows the stored result again without inserting a second record.
            showBottomDialog(false)
        }

        model.imageTranslateContent.observe(this) {
            sFromContent = it.sumSrc
            sToContent = it.sumDst

            showBottomDialog()
        }

        binding.btnSelectFrom.setOnClickListener { v ->
            PopMenu.show(
                v, arrayOf(
                    "自动检测",
                    "中文",
                    "英语",
                    "日语",
                    "韩语",
                    "法语",
                    "俄语",
                    "德语"
                )
            ).setOnMenuItemClickListener { dialog, text, index ->
                binding.btnSelectFrom.text = text
                // Labels map to codes through getTranslate, for example choosing the Japanese
                // entry sets sFrom to "jp".
                sFrom = getTranslate(text.toString())
                false
            }
        }

        // This menu has no auto-detect entry, so sTo is always a concrete language code.
        binding.btnSelectTo.setOnClickListener { v ->
            PopMenu.show(
                v, arrayOf(
                    "中文",
                    "英语",
                    "日语",
                    "韩语",
                    "法语",
                    "俄语",
                    "德语"
                )
            ).setOnMenuItemClickListener { dialog, text, index ->
                binding.btnSelectTo.text = text
                sTo = getTranslate(text.toString())
                false
            }
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.btnTranslate.setOnClickListener {

            // The mode is fixed by the intent in initView and does not change while the screen is
            // open.
            if (sImageTranslate) {
                // Blocks the request when start was called without a path or the file is gone, so
                // getImageTrans only receives an existing file.
                if (sFilePath.isBlank() || !FileUtils.isFileExists(sFilePath)) {
                    toastShort("请检查图片是否存在")
                    return@setOnClickListener
                }
                model.getImageTrans(sFilePath, sFrom, sTo)
            } else {
                val translateData = binding.tvText.text.toString()
                if (translateData.isBlank()) {
                    toastShort("请输入翻译原文")
                    return@setOnClickListener
                }

                // The source text is captured here because the text result carries only dst
                // values, unlike the image result, which carries sumSrc.
                sFromContent = binding.tvText.text.toString()
                model.getTextTrans(translateData, sFrom, sTo)
            }

        }
    }

    /**
     * Builds a fresh dialog on each call from the current field values, so the dialog always shows
     * the latest result.
     */
    private fun showBottomDialog(save: Boolean = true) {
        BottomDialog.build()
            .setMinHeight(250)
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<BottomDialog?>() {
                override fun onShow(dialog: BottomDialog?) {
                    // While a dialog is open the reopen strip is hidden, and onDismiss shows it
                    // again.
                    binding.viewBottom.visibility = View.GONE
                }

                override fun onDismiss(dialog: BottomDialog?) {
                    binding.viewBottom.visibility = View.VISIBLE
                }
            })
            .setCustomView(object : OnBindView<BottomDialog?>(R.layout.dialog_main_translate) {
                override fun onBind(dialog: BottomDialog?, v: View) {

                    // 301: image translation record, 300: text translation record
                    val scanConfig = if (sImageTranslate) {
                        MainToolConfig.REQUEST_CODE_IMAGE_TRANSLATE
                    } else {
                        MainToolConfig.REQUEST_CODE_TEXT_TRANSLATE
                    }

                    // The record keeps both languages and texts as JSON inside ScanEntity, with
                    // the same config code and path stored alongside.
                    val content =
                        TranslateEntity(scanConfig, sFilePath, sFrom, sTo, sFromContent, sToContent)
                    val jsonContent = GsonUtils.toJson(content)
                    val scanEntity = ScanEntity(scanConfig, sFilePath, jsonContent)
                    // Only a new result is stored; reopening it from viewBottom stores nothing.
                    if (save) model.insertScan(scanEntity)

                    val llFrom = v.findViewById<LinearLayout>(R.id.llFrom)
                    // Text mode hides the source section because the user already sees the typed
                    // text on screen.
                    if (!sImageTranslate) {
                        llFrom.visibility = View.GONE
                    }

                    val tvFrom = v.findViewById<TextView>(R.id.tvFrom)
                    tvFrom.text = sFromContent

                    val tvTo = v.findViewById<TextView>(R.id.tvContent)
                    tvTo.text = sToContent

                    val ivFromCopy = v.findViewById<ImageView>(R.id.ivFromCopy)
                    ivFromCopy.setOnClickListener {
                        ClipboardUtils.copyText(tvFrom.text)
                        toastShort("复制成功")
                    }

                    val ivToCopy = v.findViewById<ImageView>(R.id.ivToCopy)
                    ivToCopy.setOnClickListener {
                        ClipboardUtils.copyText(tvTo.text)
                        toastShort("复制成功")
                    }

                }

            })
            .setBackgroundColor(Color.parseColor("#3B4463"))
            .show(this)
    }

    /**
     * Any label outside the menus falls back to "en", the same as the default target.
     */
    private fun getTranslate(label: String) = when (label) {
        "自动检测" -> "auto"
        "中文" -> "zh"
        "英语" -> "en"
        "日语" -> "jp"
        "韩语" -> "kor"
        "法语" -> "fra"
        "俄语" -> "ru"
        "德语" -> "de"
        else -> "en"
    }

    companion object {
        /**
         * The extra keys must match the ones read in initView. true opens image translation of the
         * picture at filePath, false opens text translation.
         */
        fun start(context: Context, isImageTranslate: Boolean, filePath: String = "") {
            context.startActivity(
                Intent(
                    context,
                    MainTranslateActivity::class.java
                ).putExtra("CHARACTER_IMAGE_KEY", isImageTranslate).putExtra("CHARACTER_PATH_KEY", filePath)
            )
        }
    }

}
