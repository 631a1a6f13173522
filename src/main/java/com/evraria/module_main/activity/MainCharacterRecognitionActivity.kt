/*
 * Shows an image file, sends it to one of several recognition calls on ScanRoomModel, and renders
 * the reply as editable text that can be saved as a .txt file or copied. The caller passes the
 * image path and a MainToolConfig code through start(). initView validates the path, makes sure an
 * OCR access token exists, and then runs initResult, which picks the model request for the code.
 * Each LiveData observer in initModel flattens its reply into lines and hands them to insertScan,
 * which stores a ScanEntity and fills the text box.
 */
package com.evraria.module_main.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.ActivityMainCharacterRecognitionBinding
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory
import com.evraria.module_main.utils.OCRKeyUtils
import com.evraria.module_main.utils.TxtFileUtils
import java.text.SimpleDateFormat
import java.util.Locale

class MainCharacterRecognitionActivity :
    BaseViewModelActivity<ActivityMainCharacterRecognitionBinding, ScanRoomModel>() {
    companion object {
        /**
         * The extra keys here must match the ones initView reads back. An image path that is blank
         * or names no file makes the screen close itself at once.
         */
        fun start(context: Context, filePath: String, config: Int) {
            context.startActivity(
                Intent(context, MainCharacterRecognitionActivity::class.java)
                    .putExtra("CHARACTER_IMAGE_KEY", filePath)
                    .putExtra("CHARACTER_CONFIG_KEY", config)
            )
        }
    }

    /**
     * Empty until initView copies the image path from the launching intent; initResult and
     * insertScan both read it afterwards.
     */
    private var sFilePath = ""
    /**
     * Recognition code that chooses both the model request in initResult and the title used in the
     * saved file name. It falls back to the accurate-basic code when the intent carries none.
     */
    private var sConfig = MainToolConfig.REQUEST_CODE_ACCURATE_BASIC
    override fun createViewBinding(): ActivityMainCharacterRecognitionBinding {
        return ActivityMainCharacterRecognitionBinding.inflate(layoutInflater)
    }

    /**
     * Builds the model with a factory that receives the scan DAO, so insertScan can persist
     * results through the same model that performs recognition.
     */
    override fun createViewModel(): ScanRoomModel {
        return ViewModelProvider(
            this,
            ScanViewModelFactory(this, ScanDataBase.getDataBase().dao())
        )[ScanRoomModel::class.java]
    }

    override fun initView() {
        sFilePath = intent.getStringExtra("CHARACTER_IMAGE_KEY") ?: ""
        sConfig = intent.getIntExtra("CHARACTER_CONFIG_KEY", MainToolConfig.REQUEST_CODE_ACCURATE_BASIC)
        // Leaves before any image load, token request or observer setup, so the later steps can
        // assume a non-blank path to an existing file.
        if (sFilePath.isBlank()) return finish()
        if (!FileUtils.isFileExists(sFilePath)) return finish()
        ImageGlideUtils.glideLoad(this, sFilePath, binding.ivCrop)

        // With no cached token, recognition has to wait for the asynchronous token request, and
        // initResult runs only when it reports true. Whether or not a token exists, initModel
        // still runs right away. LiveData passes its latest value to an observer once it becomes
        // active, so a result that arrives first is not lost.
        if (OCRKeyUtils.getAccessToken().isBlank()) {
            OCRKeyUtils.initBaiToken(this, object : BaseCallBackListener<Boolean> {
                override fun onLoad() {}

                override fun onSuccess(data: Boolean) {
                    if (data) initResult() else toastShort("请退出app重进")
                }

                override fun onError(msg: String) {
                    toastShort(msg)
                }
            })
        } else {
            initResult()
        }
        initModel()
        binding.tvSave.setOnClickListener {
            showLoadingDialog()
            val msg = binding.etContent.text
            // Yields the getTitle label, "--", then a second-precision timestamp and ".txt". An
            // unknown code gives an empty title, so the name then starts with "--".
            val fileName =
                "${getTitle(sConfig)}--${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis())}.txt"
            val path =
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/$fileName"
            // API 30 and above saves through TxtFileUtils.saveTxt2Public into the "Download"
            // folder. Older versions write straight to the public Downloads path built above,
            // which only that branch uses.
            if (Build.VERSION.SDK_INT > 29) {
                TxtFileUtils.saveTxt2Public(this, fileName, msg.toString(), "Download")
            } else {
                TxtFileUtils.writeTxtToFile(msg.toString(), path)
            }
            // The dialog is dismissed and the toast shown after a fixed one-second delay, not when
            // the write finishes.
            binding.tvSave.postDelayed({
                hideLoadingDialog()
                toastShort("保存到下载目录")
            }, 1000)
        }
        binding.tvCopy.setOnClickListener {
            showLoadingDialog()
            ClipboardUtils.copyText(binding.etContent.text)
            // Posts on the save button's view only to borrow its handler for the one-second delay;
            // copying has already happened.
            binding.tvSave.postDelayed({
                hideLoadingDialog()
                toastShort("复制成功")
            }, 1000)
        }
    }

    private fun initResult() {
        // No else branch exists, so a code outside this list, such as the translate codes that
        // getTitle knows, starts no request and the text box stays empty.
        when (sConfig) {
            MainToolConfig.REQUEST_CODE_ACCURATE_BASIC -> model.getAccurateBasic(sFilePath)
            MainToolConfig.REQUEST_CODE_NUMBERS -> model.getNumbers(sFilePath)
            MainToolConfig.REQUEST_CODE_ID_CARD -> model.getIdCard(sFilePath)
            MainToolConfig.REQUEST_CODE_BANK_CARD -> model.getBankCard(sFilePath)
            MainToolConfig.REQUEST_CODE_VEHICLE_LICENSE -> model.getVehicleLicense(sFilePath)
            MainToolConfig.REQUEST_CODE_LICENSE_PLATE -> model.getLicensePlate(sFilePath)
            MainToolConfig.REQUEST_CODE_VEHICLE -> model.getCar(sFilePath)
            MainToolConfig.REQUEST_CODE_GENERAL_IDENTIFIER -> model.getAdvancedGeneral(sFilePath)
            MainToolConfig.REQUEST_CODE_LOGO -> model.getImageLogo(sFilePath)
            MainToolConfig.REQUEST_CODE_ANIMAL -> model.getImageAnimal(sFilePath)
            MainToolConfig.REQUEST_CODE_BOTANY -> model.getImagePlant(sFilePath)
        }
    }

    private fun initModel() {
        model.characterRecognitionContent.observe(this) {
            // Joins the recognised words with newlines. The isBlank test means blank leading
            // entries get replaced instead of appended: words "", "a", "b" trace to "", then "a",
            // then "a\nb".
            var msg = ""
            for (entity in it.words_result) {
                if (msg.isBlank()) msg = entity.words else msg += "\n" + entity.words
            }
            insertScan(msg)
        }
        model.numberContent.observe(this) { entity ->
            LogUtils.json(entity)
            // An empty word list clears the box without the "empty" toast and stores nothing,
            // unlike the other observers, which route blank text through insertScan.
            if (entity.words_result.isEmpty()) binding.etContent.setText("") else {
                var msg = ""
                for (result in entity.words_result) {
                    if (msg.isBlank()) msg = result.words else msg += "\n" + result.words
                }
                insertScan(msg)
            }
        }
        model.cardIdContent.observe(this) { result ->
            val msg =
                if (result.idCardSide == "front") {
                    val name = result.name
                    val gender = result.gender
                    val ethnic = result.ethnic
                    val birthday = result.birthday
                    val address = result.address
                    val idNumber = result.idNumber
                    "姓名：$name\n性别：$gender\n民族：$ethnic\n出生：$birthday\n住址：$address\n公民身份号码：$idNumber"
                } else if (result.idCardSide == "back") {
                    val issueAuthority = result.issueAuthority
                    val signDate = result.signDate
                    val expiryDate = result.expiryDate
                    "签发机关：$issueAuthority\n签发日期：$signDate\n失效日期：$expiryDate"
                } else {
                    ""
                }
            insertScan(msg)
        }
        model.bankCardContent.observe(this) { result ->
            val msg =
                "银行：${result.bank_name}\n银行卡卡号：${result.bank_card_number}\n银行卡类型：${getBankCardType(
                    result.bank_card_type
                )}\n有效期：${result.valid_date}\n持卡人姓名：${result.holder_name}"
            insertScan(msg)
        }
        model.vehicleLicenseContent.observe(this) { result ->
            val msg: String
            // Same front/back split as the ID card: each side has its own field set, and an
            // unknown side gives an empty message.
            if (result.vehicleLicenseSide == "front") {
                val vehicleIdentificationNumber = result.vehicleIdentificationNumber
                val address = result.address
                val dateIssue = result.dateIssue
                val issueUnit = result.issueUnit
                val brandModel = result.brandModel
                val vehicleType = result.vehicleType
                val owner = result.owner
                val function = result.function
                val engineNumber = result.engineNumber
                val plateNumber = result.plateNumber
                val registrationDate = result.registrationDate
                msg =
                    "车辆识别代号：$vehicleIdentificationNumber\n住址：$address\n发证日期：$dateIssue\n" +
                            "发证单位：$issueUnit\n品牌型号：$brandModel\n车辆类型：$vehicleType\n所有人：$owner\n" +
                            "使用性质：$function\n发动机号码：$engineNumber\n号牌号码：$plateNumber\n注册日期：$registrationDate"
            } else if (result.vehicleLicenseSide == "back") {
                val inspectionRecord = result.inspectionRecord
                val ratifiedLoadCapacity = result.ratifiedLoadCapacity
                val curbWeight = result.curbWeight
                val gabarite = result.gabarite
                val approvedPassengersCapacity = result.approvedPassengersCapacity
                val totalMass = result.totalMass
                val fuelType = result.fuelType
                val tractionMass = result.tractionMass
                val descr = result.descr
                val fileNumber = result.fileNumber
                val secondPlateNumber = result.secondPlateNumber
                val coreNumber = result.coreNumber
                msg =
                    "检验记录：$inspectionRecord\n核定载质量：$ratifiedLoadCapacity\n整备质量：$curbWeight\n" +
                            "外廓尺寸：$gabarite\n核定载人数：$approvedPassengersCapacity\n总质量：$totalMass\n" +
                            "燃油类型：$fuelType\n准牵引总质量：$tractionMass\n备注：$descr\n" +
                            "档案编号：$fileNumber\n号牌号码：$secondPlateNumber\n证芯编号：$coreNumber"
            } else msg = ""
            insertScan(msg)
        }
        model.licensePlateContent.observe(this) { plate ->
            val words_result = plate.words_result
            LogUtils.json(words_result)
            // Each plate adds a colour line and a number line, so two plates give four lines. An
            // empty list yields "" and therefore the empty-result toast.
            val msg: String = if (words_result.isNotEmpty()) {
                var msg = ""
                for (entity in words_result) {
                    if (msg.isBlank()) {
                        msg =
                            "车牌颜色：${getLicensePlateColor(entity.color)}\n车牌号：${entity.number}"
                    } else {
                        msg += "\n车牌颜色：${getLicensePlateColor(entity.color)}\n车牌号：${entity.number}"
                    }
                }
                msg
            } else ""
            insertScan(msg)
        }
        model.advancedGeneralContent.observe(this) { entity ->
            var msg = ""
            // The generic, logo, animal, plant and car observers all use one pattern: one line per
            // candidate, with its name or keyword padded by spaces before the score. The logo
            // observer prints probability instead of score, and the car observer also adds the
            // year.
            for (result in entity.result) {
                if (msg.isBlank()) {
                    msg = "${result.keyword}    相似度：${result.score}"
                } else {
                    msg += "\n${result.keyword}    相似度：${result.score}"
                }
            }
            insertScan(msg)
        }
        model.logoResultContent.observe(this) { entity ->
            var msg = ""
            for (result in entity.result) {
                if (msg.isBlank()) {
                    msg = "${result.name}    相似度：${result.probability}"
                } else {
                    msg += "\n${result.name}    相似度：${result.probability}"
                }
            }
            insertScan(msg)
        }
        model.animalResultContent.observe(this) { entity ->
            var msg = ""
            for (result in entity.result) {
                if (msg.isBlank()) {
                    msg = "${result.name}    相似度：${result.score}"
                } else {
                    msg += "\n${result.name}    相似度：${result.score}"
                }
            }
            insertScan(msg)
        }
        model.plantResultContent.observe(this) { entity ->
            var msg = ""
            for (result in entity.result) {
                if (msg.isBlank()) {
                    msg = "${result.name}    相似度：${result.score}"
                } else {
                    msg += "\n${result.name}    相似度：${result.score}"
                }
            }
            insertScan(msg)
        }
        model.carResultContent.observe(this) { entity ->
            var msg = ""
            for (result in entity.result) {
                if (msg.isBlank()) {
                    msg = "${result.name}    年份${result.year}    相似度：${result.score}"
                } else {
                    msg += "\n${result.name}    年份${result.year}    相似度：${result.score}"
                }
            }
            insertScan(msg)
        }
    }

    /**
     * The single sink for every observer: blank text shows a toast, clears the box and stores
     * nothing. Otherwise it saves the config code, image path and text as a ScanEntity before
     * showing the text.
     */
    private fun insertScan(result: String) {
        if (result.isBlank()) {
            toastShort("获取为空")
            binding.etContent.setText("")
            return
        }
        val scan = ScanEntity(sConfig, sFilePath, result)
        model.insertScan(scan)
        binding.etContent.setText(result)
    }

    /**
     * 车牌颜色
     */
    private fun getLicensePlateColor(color: String?): String {
        // A null or unlisted colour falls to the unknown-colour label.
        return when (color) {
            "blue" -> "蓝色车牌"
            "yellow" -> "黄色车牌"
            "white" -> "白色车牌"
            "black" -> "黑色车牌"
            "green" -> "绿色车牌"
            "yellow_green" -> "黄绿双拼车牌"
            else -> "未知颜色"
        }
    }

    /**
     * 银行卡类型
     */
    private fun getBankCardType(type: Int) = when (type) {
        0 -> "不能识别"
        1 -> "借记卡"
        2 -> "贷记卡（原信用卡大部分为贷记卡）"
        3 -> "准贷记卡"
        4 -> "预付费卡"
        else -> "不能识别"
    }

    /**
     * Used only to build the saved file name. It covers the translate codes too, even though
     * initResult never requests them here.
     */
    private fun getTitle(type: Int) = when (type) {
        MainToolConfig.REQUEST_CODE_ACCURATE_BASIC -> "文字识别"
        MainToolConfig.REQUEST_CODE_TEXT_TRANSLATE -> "文本翻译"
        MainToolConfig.REQUEST_CODE_IMAGE_TRANSLATE -> "图片翻译"
        MainToolConfig.REQUEST_CODE_NUMBERS -> "数字"
        MainToolConfig.REQUEST_CODE_ID_CARD -> "身份证"
        MainToolConfig.REQUEST_CODE_BANK_CARD -> "银行卡"
        MainToolConfig.REQUEST_CODE_VEHICLE_LICENSE -> "行驶证"
        MainToolConfig.REQUEST_CODE_LICENSE_PLATE -> "车牌"
        MainToolConfig.REQUEST_CODE_VEHICLE -> "车辆识别"
        MainToolConfig.REQUEST_CODE_GENERAL_IDENTIFIER -> "通用识别"
        MainToolConfig.REQUEST_CODE_LOGO -> "logo识别"
        MainToolConfig.REQUEST_CODE_ANIMAL -> "动物识别"
        MainToolConfig.REQUEST_CODE_BOTANY -> "植物识别"
        else -> ""
    }
}
