/*
 * Declares the HTTP calls for a set of remote recognition and translation endpoints: a
 * client-credentials token request, image classification (car, plant, animal, logo, general
 * objects), text recognition (ID card, license plate, vehicle license, bank card, numbers,
 * accurate text), and picture and text translation. Apart from the token call, each method takes
 * an access token whose default comes from OCRKeyUtils.getAccessToken(). That default is evaluated
 * on each call, not once. A caller that leaves it out therefore sends whatever that helper returns
 * at that moment. Results come back as AndroidObservable wrappers of entity classes, or as a raw
 * String for ID card and vehicle license.
 */
package com.evraria.module_main.network

import com.evraria.lib_network.discory.AndroidObservable
import com.evraria.module_main.entity.AnimalResultItem
import com.evraria.module_main.entity.BaiDuTokenEntity
import com.evraria.module_main.entity.BankCardResult
import com.evraria.module_main.entity.BaseCharacterRecognitionEntity
import com.evraria.module_main.entity.BaseImageIdentificationEntity
import com.evraria.module_main.entity.CarResult
import com.evraria.module_main.entity.GeneralIdentifierResult
import com.evraria.module_main.entity.ImageTranslateEntity
import com.evraria.module_main.entity.LicensePlateResultItem
import com.evraria.module_main.entity.LogoResultItem
import com.evraria.module_main.entity.NumberResult
import com.evraria.module_main.entity.PlantResultItem
import com.evraria.module_main.entity.TextTranslateEntity
import com.evraria.module_main.entity.WordsResult
import com.evraria.module_main.utils.OCRKeyUtils
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface CharacterRecognitionService {
    //获取token
    @POST("oauth/2.0/token")
    fun getAccessToken(
        @Query("client_id") client_id: String,
        @Query("client_secret") client_secret: String,
        @Query("grant_type") grant_type: String = "client_credentials",
    ): AndroidObservable<BaiDuTokenEntity>

    //车辆车型识别
    @FormUrlEncoded
    @POST("rest/2.0/image-classify/v1/car")
    fun getCar(
        @Field("image") image: String,
        @Query("baike_num") baike_num: Int = 5,
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<CarResult>

    //植物识别
    @FormUrlEncoded
    @POST("rest/2.0/image-classify/v1/plant")
    fun getImagePlant(
        @Field("image") image: String,
        @Query("baike_num") baike_num: Int = 5,
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<BaseImageIdentificationEntity<PlantResultItem>>

    //动物识别
    @FormUrlEncoded
    @POST("rest/2.0/image-classify/v1/animal")
    fun getImageAnimal(
        @Field("image") image: String,
        @Query("baike_num") baike_num: Int = 5,
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<BaseImageIdentificationEntity<AnimalResultItem>>

    //logo 识别
    @FormUrlEncoded
    @POST("rest/2.0/image-classify/v2/logo")
    fun getImageLogo(
        @Field("image") image: String,
        @Query("custom_lib") custom_lib: String = "false",
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<BaseImageIdentificationEntity<LogoResultItem>>

    //身份证识别
    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/idcard")
    fun getIdCard(
        @Field("image") image: String,
        @Query("id_card_side") id_card_side: String = "front",
        @Query("detect_risk") detect_risk: String = "false",
        @Query("detect_quality") detect_quality: String = "false",
        @Query("detect_photo") detect_photo: String = "false",
        @Query("detect_card") detect_card: String = "false",
        @Query("detect_direction") detect_direction: String = "false",
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<String>

    //车牌识别
    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/license_plate")
    fun getLicensePlate(
        @Field("image") image: String,
        @Query("multi_detect") multi_detect: String = "true",
        @Query("multi_scale") multi_scale: String = "true",
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<BaseCharacterRecognitionEntity<LicensePlateResultItem>>
    
    //行驶证识别
    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/vehicle_license")
    fun getVehicleLicense(
        @Field("image") image: String,
        @Query("detect_direction") detect_direction: String = "true",
        @Query("vehicle_license_side") vehicle_license_side: String = "front",
        @Query("unified") unified: String = "true",
        @Query("quality_warn") quality_warn: String = "false",
        @Query("risk_warn") risk_warn: String = "false",
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<String>

    //银行卡识别
    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/bankcard")
    fun getBankCard(
        @Field("image") image: String,
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<BankCardResult>
    
    //数字识别
     @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/numbers")
    fun getNumbers(
        @Field("image") image: String,
         @Query("recognize_granularity") recognize_granularity: String = "big",
         @Query("detect_direction") detect_direction: String = "true",
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<BaseCharacterRecognitionEntity<NumberResult>>

    //标准识别
    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/accurate_basic")
    fun getAccurateBasic(
        @Field("image") image: String,
        @Query("language_type") language_type: String ="auto_detect",
        @Query("detect_direction") detect_direction: String = "true",
        @Query("paragraph") paragraph: String = "false",
        @Query("probability") probability: String = "false",
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<BaseCharacterRecognitionEntity<WordsResult>>

    //图片翻译
    @Multipart
    @POST("file/2.0/mt/pictrans/v1")
    fun getPictrans(
        @Part image: MultipartBody.Part,
        @Part("from") from: String = "auto",
        @Part("to") to: String = "en",
        @Part("v") v: Int = 3,
        @Query("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<ImageTranslateEntity>


    //文字翻译
    @POST("rpc/2.0/mt/texttrans/v1")
    fun getTextTrans(
        @Query("q") q: String,
        @Query("from") from: String = "auto",
        @Query("to") to: String = "en",
        @Query("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<TextTranslateEntity>

    //通用物体和场景识别/识物
    @FormUrlEncoded
    @POST("rest/2.0/image-classify/v2/advanced_general")
    fun getAdvancedGeneral(
        @Field("image") image: String,
        @Query("baike_num") baike_num: Int = 5,
        @Field("access_token") access_token: String = OCRKeyUtils.getAccessToken()
    ): AndroidObservable<BaseImageIdentificationEntity<GeneralIdentifierResult>>

}
