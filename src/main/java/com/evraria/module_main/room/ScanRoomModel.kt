/*
 * Stores scan records through ScanDao and sends images or text to recognition and translation
 * services through NetWorkUtils, publishing each outcome on its own LiveData. Database calls run
 * in coroutines started with launch and post their results, except the home and tool lists, which
 * wrap a DAO Flow as LiveData. Each recognition method follows one path: encode the image path
 * with BitmapToBase64Utils, call NetWorkUtils with lifecycleOwner and a callback, then hide
 * loading and either toast a mapped error or post the result. The loading indicator and toasts
 * from BaseViewModel are shared by every request, and a screen should observe the matching
 * LiveData before starting a request.
 */
package com.evraria.module_main.room

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.module_main.entity.AnimalResultItem
import com.evraria.module_main.entity.BankCardContentResult
import com.evraria.module_main.entity.BankCardResult
import com.evraria.module_main.entity.BaseCharacterRecognitionEntity
import com.evraria.module_main.entity.BaseImageIdentificationEntity
import com.evraria.module_main.entity.CarResult
import com.evraria.module_main.entity.GeneralIdentifierResult
import com.evraria.module_main.entity.ImageData
import com.evraria.module_main.entity.ImageTranslateEntity
import com.evraria.module_main.entity.LicensePlateResultItem
import com.evraria.module_main.entity.LogoResultItem
import com.evraria.module_main.entity.NumberResult
import com.evraria.module_main.entity.PlantResultItem
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.entity.TextTranslateEntity
import com.evraria.module_main.entity.TransResult
import com.evraria.module_main.entity.WordsResult
import com.evraria.module_main.idcard.IDCardResult
import com.evraria.module_main.idcard.IDCardResultParser
import com.evraria.module_main.idcard.VehicleLicenseParse
import com.evraria.module_main.idcard.VehicleLicenseResult
import com.evraria.module_main.network.NetWorkUtils
import com.evraria.module_main.utils.BitmapToBase64Utils
import com.evraria.module_main.utils.getErrorString
import com.evraria.module_main.utils.getTranslateError

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * View model whose lifecycleOwner is handed to every NetWorkUtils call, and whose dao backs every
 * database method.
 */
class ScanRoomModel(
    private val lifecycleOwner: LifecycleOwner,
    internal val dao: ScanDao
) : BaseViewModel() {

    /**
     * Filled by queryConfigScan with either every record or the records of one type.
     */
    val configScanList = MutableLiveData<MutableList<ScanEntity>>()
    /**
     * Filled by queryScan with whatever the DAO returns for the requested id.
     */
    val scanEntity = MutableLiveData<ScanEntity>()
    /**
     * Each result field below is set only on success and only through postValue, so it can be
     * written from any thread. A failed request leaves the previous value in place, and observers
     * keep the last good result.
     */
    val characterRecognitionContent = MutableLiveData<BaseCharacterRecognitionEntity<WordsResult>>()
    val numberContent = MutableLiveData<BaseCharacterRecognitionEntity<NumberResult>>()
    val cardIdContent = MutableLiveData<IDCardResult>()
    /**
     * Holds the inner result of the bank card response, not the whole response, unlike
     * carResultContent.
     */
    val bankCardContent = MutableLiveData<BankCardContentResult>()
    val vehicleLicenseContent= MutableLiveData<VehicleLicenseResult>()
    val licensePlateContent = MutableLiveData<BaseCharacterRecognitionEntity<LicensePlateResultItem>>()
    val advancedGeneralContent = MutableLiveData<BaseImageIdentificationEntity<GeneralIdentifierResult>>()
    val logoResultContent = MutableLiveData<BaseImageIdentificationEntity<LogoResultItem>>()
    val animalResultContent = MutableLiveData<BaseImageIdentificationEntity<AnimalResultItem>>()
    val plantResultContent = MutableLiveData<BaseImageIdentificationEntity<PlantResultItem>>()
    val carResultContent = MutableLiveData<CarResult>()
    val textTranslateContent = MutableLiveData<List<TransResult>>()
    val imageTranslateContent = MutableLiveData<ImageData>()


    /**
     * The DAO's return value is only logged at debug level, and nothing is posted for observers.
     */
    fun insertScan(scanEntity: ScanEntity) = launch {
       LogUtils.d(dao.insertScan(scanEntity))
    }

    fun queryConfigScan(type: Int = 0) = launch {
        // Type 0 selects every record: queryConfigScan() calls queryAllScan, while
        // queryConfigScan(3) calls dao.queryConfigScan(3).
        val scans = if (type == 0) dao.queryAllScan() else dao.queryConfigScan(type)
        configScanList.postValue(scans)
    }

    fun queryScan(id: Int) = launch {
        // The lookup runs inside the coroutine, and the result reaches observers through
        // postValue.
        val queryScan = dao.queryScan(id)
        scanEntity.postValue(queryScan)
    }

    fun queryHomeFiveScan(): LiveData<MutableList<ScanEntity>> {
       // asLiveData collects the DAO Flow in this view model's context while the LiveData has
       // active observers. Each call builds a new LiveData, so a screen should keep one instance
       // rather than call this again for every observer.
       return dao.queryHomeFiveScan().asLiveData(coroutineContext)
    }

    fun queryToolFiveScan(): LiveData<MutableList<ScanEntity>> {
        // Same Flow-to-LiveData wrapping as queryHomeFiveScan, over the DAO's tool list.
        return dao.queryToolFiveScan().asLiveData(coroutineContext)
    }


    //通用文字识别（高精度版）
    fun getAccurateBasic(image: String) {
        // image is a file path. Encoding runs synchronously on the calling thread before the
        // request starts, so onLoad has not yet shown loading while this line runs.
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        NetWorkUtils.getAccurateBasic(
            lifecycleOwner,
            bitmapToString,
            object : BaseCallBackListener<BaseCharacterRecognitionEntity<WordsResult>> {
                override fun onLoad() {
                    // Called when the request starts. Every branch below hides the indicator
                    // again.
                    showLoading()
                }

                override fun onError(message: String) {
                    hideLoading()
                    showToast(message)
                }

                override fun onSuccess(data: BaseCharacterRecognitionEntity<WordsResult>) {
                    hideLoading()
                    // The service can report a failure inside a successful response, so a non-null
                    // error_code routes to a toast and a null one posts the data.
                    if (data.error_code != null) {
                        // Logs the code and message at debug level before they are mapped to user
                        // text by getErrorString.
                        LogUtils.d(data.error_code,data.error_msg);
                        showToast(getErrorString(data.error_code))
                    } else {
                        characterRecognitionContent.postValue(data)
                    }
                }
            })
    }

    //数字识别
    fun getNumbers(image: String) {
        // Same encode, request and check path as getAccurateBasic, with results going to
        // numberContent.
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        NetWorkUtils.getNumbers(
            lifecycleOwner,
            bitmapToString,
            object : BaseCallBackListener<BaseCharacterRecognitionEntity<NumberResult>> {
                override fun onLoad() {
                    showLoading()
                }

                override fun onError(message: String) {
                    hideLoading()
                    showToast(message)
                }

                override fun onSuccess(data: BaseCharacterRecognitionEntity<NumberResult>) {
                    hideLoading()
                    if (data.error_code != null) {
                        showToast(getErrorString(data.error_code))
                    } else {
                        numberContent.postValue(data)
                    }
                }
            })
    }


    //身份证识别
    fun getIdCard(image: String) {
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        // The callback gets the raw response body as a String, which is parsed by hand below.
        NetWorkUtils.getIdCard(lifecycleOwner, bitmapToString, object : BaseCallBackListener<String> {

            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: String) {
                hideLoading()
                // org.json throws JSONException if the body is not a JSON object, and at that
                // point loading is already hidden.
                val obj = JSONObject(data)
                val parser = IDCardResultParser()

                // Only the presence of the key is tested. optInt then reads it and falls back to 0
                // if it is not numeric, so {"error_code":17} shows getErrorString(17).
                if (obj.has("error_code")) {
                    val code = obj.optInt("error_code")
                    showToast(getErrorString(code))
                } else {
                    // IDCardResultParser reads the same body again from the string, not from obj.
                    cardIdContent.postValue(parser.parse(data))
                }
            }

        })
    }

    //bank卡识别
    fun getBankCard(image: String) {
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        // Typed response, so the error check uses the error_code field instead of JSON parsing.
        NetWorkUtils.getBankCard(lifecycleOwner, bitmapToString, object : BaseCallBackListener<BankCardResult> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BankCardResult) {
                hideLoading()
                if (data.error_code != null) {
                    showToast(getErrorString(data.error_code))
                } else {
                    // Only data.result is posted, which matches bankCardContent's type.
                    bankCardContent.postValue(data.result)
                }
            }

        })
    }
    //行驶证识别
    fun getVehicleLicense(image: String) {
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        // Same raw-JSON path as getIdCard, but VehicleLicenseParse builds the posted value.
        NetWorkUtils.getVehicleLicense(lifecycleOwner, bitmapToString, object : BaseCallBackListener<String> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: String) {
                hideLoading()
                val obj = JSONObject(data)
                val parser = VehicleLicenseParse()

                if (obj.has("error_code")) {
                    val code = obj.optInt("error_code")
                    showToast(getErrorString(code))
                } else {
                    vehicleLicenseContent.postValue(parser.parse(data))
                }
            }
        })

    }
    //车牌识别
    fun getLicensePlate(image: String) {
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        // License plate results share the character recognition wrapper with text and number
        // recognition.
        NetWorkUtils.getLicensePlate(lifecycleOwner, bitmapToString, object : BaseCallBackListener<BaseCharacterRecognitionEntity<LicensePlateResultItem>> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseCharacterRecognitionEntity<LicensePlateResultItem>) {
                hideLoading()
                if (data.error_code != null) {
                    showToast(getErrorString(data.error_code))
                } else {
                    licensePlateContent.postValue(data)
                }
            }
        })

    }

    //通用物体识别
    fun getAdvancedGeneral(image: String) {
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        // Uses the image identification wrapper, like the logo, animal and plant calls below.
        NetWorkUtils.getAdvancedGeneral(lifecycleOwner, bitmapToString, object : BaseCallBackListener<BaseImageIdentificationEntity<GeneralIdentifierResult>> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseImageIdentificationEntity<GeneralIdentifierResult>) {
                hideLoading()
                // Failure is again signalled by a non-null error_code inside a successful
                // callback.
                if (data.error_code != null) {
                    showToast(getErrorString(data.error_code))
                } else {
                    advancedGeneralContent.postValue(data)
                }
            }
        })
    }

    //Logo识别
    fun getImageLogo(image: String) {
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        // Same encode, request and check path, with results going to logoResultContent.
        NetWorkUtils.getImageLogo(lifecycleOwner, bitmapToString, object : BaseCallBackListener<BaseImageIdentificationEntity<LogoResultItem>> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseImageIdentificationEntity<LogoResultItem>) {
                hideLoading()
                if (data.error_code != null) {
                    showToast(getErrorString(data.error_code))
                } else {
                    logoResultContent.postValue(data)
                }
            }

        })

    }

    //动物识别
    fun getImageAnimal(image: String) {
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        // Same path, with results going to animalResultContent.
        NetWorkUtils.getImageAnimal(lifecycleOwner, bitmapToString, object : BaseCallBackListener<BaseImageIdentificationEntity<AnimalResultItem>> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseImageIdentificationEntity<AnimalResultItem>) {
                hideLoading()
                if (data.error_code != null) {
                    // Logs at error level, while getAccurateBasic logs a failed recognition at
                    // debug level.
                    LogUtils.e(data.error_code, data.error_msg);
                    showToast(getErrorString(data.error_code))
                } else {
                    animalResultContent.postValue(data)
                }
            }

        })
    }

    //植物识别
    fun getImagePlant(image: String) {
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        // Same path, with results going to plantResultContent.
        NetWorkUtils.getImagePlant(lifecycleOwner, bitmapToString, object : BaseCallBackListener<BaseImageIdentificationEntity<PlantResultItem>> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: BaseImageIdentificationEntity<PlantResultItem>) {
                hideLoading()
                if (data.error_code != null) {
                    showToast(getErrorString(data.error_code))
                } else {
                    plantResultContent.postValue(data)
                }
            }

        })
    }

    //车辆识别
    fun getCar(image: String) {
        val bitmapToString = BitmapToBase64Utils.bitmapToString(image)
        // The whole CarResult is posted rather than an inner field.
        NetWorkUtils.getCar(lifecycleOwner, bitmapToString, object : BaseCallBackListener<CarResult> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: CarResult) {
                hideLoading()
                if (data.error_code != null) {
                    showToast(getErrorString(data.error_code))
                } else {
                    carResultContent.postValue(data)
                }
            }

        })
    }



    //文字翻译
    fun getTextTrans(q: String, from: String, to: String) {
        // No image encoding happens here. q, from and to are passed through to NetWorkUtils
        // unchanged.
        NetWorkUtils.getTextTrans(lifecycleOwner, q, from, to, object : BaseCallBackListener<TextTranslateEntity> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: TextTranslateEntity) {
                hideLoading()
                if (data.error_code != null) {
                    LogUtils.e(data.error_code, data.error_msg);
                    // Translation error codes go through getTranslateError, not getErrorString, so
                    // they are mapped by a separate lookup.
                    showToast(getTranslateError(data.error_code))
                } else {
                    // What is posted is the trans_result list itself, which may be empty.
                    textTranslateContent.postValue(data.result.trans_result)
                }
            }

        })

    }

    //图片翻译
    fun getImageTrans(image: String, from: String, to: String) {
        // The image is sent as a File built from the path rather than as an encoded string.
        // Building the File does not check that the path exists.
        NetWorkUtils.getPictrans(lifecycleOwner,File(image), from, to, object : BaseCallBackListener<ImageTranslateEntity> {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                showToast(message)
            }

            override fun onSuccess(data: ImageTranslateEntity) {
                hideLoading()
                // Here success is error_code equal to 0 rather than null, so a response with code
                // 0 posts data.data and any other code shows a toast.
                if (data.error_code != 0) {
                    showToast(getTranslateError(data.error_code))
                } else {
                    // Only the inner data object is posted, which matches imageTranslateContent's
                    // type.
                    imageTranslateContent.postValue(data.data)
                }
            }

        })
    }

}
