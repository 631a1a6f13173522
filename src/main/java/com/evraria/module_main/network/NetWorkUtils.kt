/*
 * Wraps each remote recognition or translation request in one method that reports to a
 * BaseCallBackListener. Every public method takes the same path: it calls onLoad on the listener,
 * gets a CharacterRecognitionService from one of two Retrofit builders that share the same base
 * URL, issues the matching request, ties it to the caller's LifecycleOwner with with, and
 * subscribes a DefaultObserver whose onSuccess and onError forward straight to the listener. No
 * state is kept between calls, and each request builds its own Retrofit instance and service
 * proxy. Only getIdCard and getVehicleLicense use the second builder, and both deliver their
 * result as a plain String.
 */
package com.evraria.module_main.network

import androidx.lifecycle.LifecycleOwner

import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_network.discory.DefaultObserver
import com.evraria.lib_network.discory.RetrofitUtils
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

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Retrofit

/**
 * Stateless singleton whose methods can be called repeatedly. Each call starts an independent
 * request, so two calls with the same listener produce two separate onLoad-then-result sequences.
 */
object NetWorkUtils {

    /**
     * 获取retrofit对象
     */
    private fun getBaiduRetrofit(): Retrofit.Builder {
        // The base URL ends with a slash, which Retrofit requires for relative endpoint paths.
        // Keep the slash if this value is edited.
        return RetrofitUtils.getRetrofitBuilder("https://aip.baidubce.com/")
    }

    private fun getIdCardRetrofit(): Retrofit.Builder {
        // Same host as getBaiduRetrofit, but obtained through getRetrofitString. The services
        // created from it are the ones whose observers are typed DefaultObserver<String>, so an
        // endpoint whose result is wanted as a String belongs here.
        return RetrofitUtils.getRetrofitString("https://aip.baidubce.com/")
    }

    /**
     * Retrofit创建CharacterRecognitionService对象
     */
    private fun getIdCardServices(): CharacterRecognitionService {
        // build() yields a new Retrofit on every call and create() a new proxy for the interface.
        // Nothing in this object caches either one.
        return getIdCardRetrofit().build().create(CharacterRecognitionService::class.java)

    }

    /**
     * Retrofit创建CharacterRecognitionService对象
     */
    private fun getBaiduServices(): CharacterRecognitionService {
        // Used by every request except getIdCard and getVehicleLicense, and built afresh on each
        // call in the same way as getIdCardServices.
        return getBaiduRetrofit().build().create(CharacterRecognitionService::class.java)
    }

    /**
     * Sends the client credentials exactly as given. This object neither stores the returned
     * BaiDuTokenEntity nor adds it to later requests, so the caller must handle the token itself.
     */
    fun getAccessToken(
        lifecycleOwner: LifecycleOwner,
        clientId: String,
        clientSecret: String,
        callBackListener: BaseCallBackListener<BaiDuTokenEntity>
    ) {
        // onLoad fires before the service and request are even created, so the listener enters its
        // loading state ahead of any result.
        callBackListener.onLoad()
        getBaiduServices()
            .getAccessToken(clientId, clientSecret)
            .with(lifecycleOwner)
            .subscribe(
                object : DefaultObserver<BaiDuTokenEntity>() {
                    override fun onSuccess(response: BaiDuTokenEntity) {
                        callBackListener.onSuccess(response)
                    }

                    // The message is nullable and is passed on unchanged, so every listener must
                    // tolerate a null error text.
                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }

    /**
     * The image string is forwarded untouched, so any encoding the endpoint expects must be
     * applied by the caller before this method runs.
     */
    fun getAccurateBasic(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseCharacterRecognitionEntity<WordsResult>>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getAccurateBasic(image)
            .with(lifecycleOwner)
            .subscribe(
                object : DefaultObserver<BaseCharacterRecognitionEntity<WordsResult>>() {
                    override fun onSuccess(response: BaseCharacterRecognitionEntity<WordsResult>) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }

    /**
     * Same flow as getAccurateBasic, with items typed as NumberResult inside the shared
     * BaseCharacterRecognitionEntity wrapper.
     */
    fun getNumbers(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseCharacterRecognitionEntity<NumberResult>>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getNumbers(image)
            .with(lifecycleOwner)
            .subscribe(
                object : DefaultObserver<BaseCharacterRecognitionEntity<NumberResult>>() {
                    override fun onSuccess(response: BaseCharacterRecognitionEntity<NumberResult>) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }


    /**
     * Goes through getIdCardServices, so the listener receives the response as a String rather
     * than a mapped entity and must parse it itself.
     */
    fun getIdCard(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<String>
    ) {
        callBackListener.onLoad()
        // This is the String-typed service. Switching it to getBaiduServices would also require
        // changing the observer and listener types below.
        getIdCardServices()
            .getIdCard(image)
            .with(lifecycleOwner)
            .subscribe(
                object : DefaultObserver<String>() {
                    override fun onSuccess(response: String) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }

    /**
     * Unlike getAccurateBasic, getNumbers and getLicensePlate, the result is a BankCardResult
     * delivered directly, not wrapped in BaseCharacterRecognitionEntity.
     */
    fun getBankCard(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BankCardResult>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getBankCard(image)
            .with(lifecycleOwner)
            .subscribe(
                object : DefaultObserver<BankCardResult>() {
                    override fun onSuccess(response: BankCardResult) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }

    /**
     * Like getIdCard, this uses the String-typed service, so the listener gets raw text rather
     * than an entity.
     */
    fun getVehicleLicense(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<String>
    ) {
        callBackListener.onLoad()
        // Must stay on getIdCardServices while the observer is DefaultObserver<String>, because
        // both are paired.
        getIdCardServices()
            .getVehicleLicense(image)
            .with(lifecycleOwner)
            .subscribe(
                object : DefaultObserver<String>() {
                    override fun onSuccess(response: String) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }

    /**
     * Plate items arrive as LicensePlateResultItem inside BaseCharacterRecognitionEntity, the same
     * wrapper that getAccurateBasic and getNumbers use.
     */
    fun getLicensePlate(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseCharacterRecognitionEntity<LicensePlateResultItem>>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getLicensePlate(image)
            .with(lifecycleOwner)
            .subscribe(
                object : DefaultObserver<BaseCharacterRecognitionEntity<LicensePlateResultItem>>() {
                    override fun onSuccess(response: BaseCharacterRecognitionEntity<LicensePlateResultItem>) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }

    /**
     * Begins the image-identification group. This method and the logo, plant and animal methods
     * all share BaseImageIdentificationEntity and differ only in the item type and the service
     * method called.
     */
    fun getAdvancedGeneral(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseImageIdentificationEntity<GeneralIdentifierResult>>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getAdvancedGeneral(image)
            .with(lifecycleOwner)
            .subscribe(
                object :
                    DefaultObserver<BaseImageIdentificationEntity<GeneralIdentifierResult>>() {
                    override fun onSuccess(response: BaseImageIdentificationEntity<GeneralIdentifierResult>) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }


    /**
     * Identical to getAdvancedGeneral except for the service call and the LogoResultItem element
     * type.
     */
    fun getImageLogo(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseImageIdentificationEntity<LogoResultItem>>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getImageLogo(image)
            .with(lifecycleOwner)
            .subscribe(
                object :
                    DefaultObserver<BaseImageIdentificationEntity<LogoResultItem>>() {
                    override fun onSuccess(response: BaseImageIdentificationEntity<LogoResultItem>) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }

    /**
     * Plant items use PlantResultItem. The rest of the flow, including null-tolerant error
     * forwarding, matches getImageLogo.
     */
    fun getImagePlant(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseImageIdentificationEntity<PlantResultItem>>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getImagePlant(image)
            .with(lifecycleOwner)
            .subscribe(
                object :
                    DefaultObserver<BaseImageIdentificationEntity<PlantResultItem>>() {
                    override fun onSuccess(response: BaseImageIdentificationEntity<PlantResultItem>) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }

    /**
     * Animal items use AnimalResultItem inside the same BaseImageIdentificationEntity wrapper as
     * the plant and logo results.
     */
    fun getImageAnimal(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<BaseImageIdentificationEntity<AnimalResultItem>>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getImageAnimal(image)
            .with(lifecycleOwner)
            .subscribe(
                object :
                    DefaultObserver<BaseImageIdentificationEntity<AnimalResultItem>>() {
                    override fun onSuccess(response: BaseImageIdentificationEntity<AnimalResultItem>) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }

    /**
     * Car results arrive as a bare CarResult rather than a BaseImageIdentificationEntity, so
     * listener code written for the other image results cannot take this one unchanged.
     */
    fun getCar(
        lifecycleOwner: LifecycleOwner,
        image: String,
        callBackListener: BaseCallBackListener<CarResult>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getCar(image)
            .with(lifecycleOwner)
            .subscribe(
                object :
                    DefaultObserver<CarResult>() {
                    override fun onSuccess(response: CarResult) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }
    /**
     * q, from and to are passed through unchanged. Nothing here checks that they are non-empty or
     * that from and to differ.
     */
    fun getTextTrans(
        lifecycleOwner: LifecycleOwner,
        q: String,
        from: String,
        to: String,
        callBackListener: BaseCallBackListener<TextTranslateEntity>
    ) {
        callBackListener.onLoad()
        getBaiduServices()
            .getTextTrans(q, from, to)
            .with(lifecycleOwner)
            .subscribe(
                object :
                    DefaultObserver<TextTranslateEntity>() {
                    override fun onSuccess(response: TextTranslateEntity) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }
    /**
     * The only method that takes a File. It uploads the file as a multipart part instead of
     * sending a string field.
     */
    fun getPictrans(
        lifecycleOwner: LifecycleOwner,
        image: File,
        from: String,
        to: String,
        callBackListener: BaseCallBackListener<ImageTranslateEntity>
    ) {
        callBackListener.onLoad()
        // The part is named image and carries the file's own name. RequestBody.create with a File
        // reads the file only when the body is written, so the file must still exist and be
        // readable when the request is sent, not just when this method is called. The octet-stream
        // type is sent whatever the actual image format is.
        getBaiduServices()
            .getPictrans(MultipartBody.Part.createFormData("image", image.name, RequestBody.create(MediaType.parse("application/octet-stream"), image)), from, to)
            .with(lifecycleOwner)
            .subscribe(
                object :
                    DefaultObserver<ImageTranslateEntity>() {
                    override fun onSuccess(response: ImageTranslateEntity) {
                        callBackListener.onSuccess(response)
                    }

                    override fun onError(message: String?) {
                        callBackListener.onError(message)
                    }
                })
    }


}
