/*
 * Shows each saved ScanEntity as one history row. The cover comes from the record's image file, or
 * from the app icon when that file is gone. The title comes from scanConfig, and text-translate
 * records also get their source and target language names, parsed from the JSON in content. tvTime
 * shows the full creation timestamp. Tapping a row opens MainImageDiscernActivity with the record
 * id.
 */
package com.evraria.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_main.activity.MainImageDiscernActivity
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.AdapterMainWordHistoryBinding
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.entity.TranslateEntity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *
 * 历史记录
 */

class MainWordHistoryAdapter :
    BaseRvAdapter<ScanEntity, AdapterMainWordHistoryBinding>() {

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater, parent: ViewGroup
    ): AdapterMainWordHistoryBinding {
        return AdapterMainWordHistoryBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: AdapterMainWordHistoryBinding, entity: ScanEntity, position: Int) {
        // Checking for a blank path first skips the file lookup, and the existence check catches
        // images deleted after the record was saved; both cases fall back to the app icon.
        if (entity.imagePath.isNotBlank() && FileUtils.isFileExists(entity.imagePath)) {
            ImageGlideUtils.glideLoad(context, entity.imagePath, binding.ivCover)
        } else {
            ImageGlideUtils.glideLoad(context, AppUtils.getAppIconId(), binding.ivCover)
        }
        // Both formatters read creationTime: the date-only string goes into the title, and the
        // full timestamp goes into tvTime.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = simpleDateFormat.format(entity.creationTime)
        val simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val updateDate = simpleDateFormat2.format(entity.creationTime)
        if (entity.scanConfig == MainToolConfig.REQUEST_CODE_TEXT_TRANSLATE) {
            // Only text-translate records have their content parsed as TranslateEntity JSON;
            // content in other record types is never read here.
            val translateEntity = GsonUtils.getGson().fromJson(entity.content, TranslateEntity::class.java)
            // For example, from "en" and to "zh" give "文本翻译 英语——>中文".
            binding.tvName.text = "${getTitle(entity.scanConfig)} ${getTranslate(translateEntity.from)}——>${getTranslate(translateEntity.to)}"
        } else {
            binding.tvName.text = "${getTitle(entity.scanConfig)} ${date}"
        }
        binding.tvTime.text = updateDate
        binding.root.setOnFastClickListener {
            MainImageDiscernActivity.start(context, entity.id)
        }
    }

    /**
     * Turns a language code into its Chinese display name; any unknown code falls back to the
     * English label, the same as "en".
     */
    private fun getTranslate(code: String): String {
        return when (code) {
            "en" -> "英语"
            "zh" -> "中文"
            "auto" -> "自动检测"
            "jp" -> "日语"
            "kor" -> "韩语"
            "fra" -> "法语"
            "ru" -> "俄语"
            "de" ->"德语"
            else -> "英语"
        }
    }


    /**
     * Only the thirteen listed codes get a label; any other code, such as REQUEST_CODE_QRCODE,
     * gives an empty string, so the row title then starts with a space before the date.
     */
    private fun getTitle(type: Int): String {
        return when (type) {
            MainToolConfig.REQUEST_CODE_GENERAL_IDENTIFIER -> "通用识别"
            MainToolConfig.REQUEST_CODE_LOGO -> "logo识别"
            MainToolConfig.REQUEST_CODE_ANIMAL -> "动物识别"
            MainToolConfig.REQUEST_CODE_BOTANY -> "植物识别"
            MainToolConfig.REQUEST_CODE_VEHICLE -> "车辆识别"
            MainToolConfig.REQUEST_CODE_ACCURATE_BASIC -> "文字识别"
            MainToolConfig.REQUEST_CODE_ID_CARD -> "身份证"
            MainToolConfig.REQUEST_CODE_TEXT_TRANSLATE -> "文本翻译"
            MainToolConfig.REQUEST_CODE_IMAGE_TRANSLATE -> "图片翻译"
            MainToolConfig.REQUEST_CODE_BANK_CARD -> "银行卡"
            MainToolConfig.REQUEST_CODE_NUMBERS -> "数字"
            MainToolConfig.REQUEST_CODE_LICENSE_PLATE -> "车牌"
            MainToolConfig.REQUEST_CODE_VEHICLE_LICENSE -> "行驶证"
            else -> ""
        }
    }
}
