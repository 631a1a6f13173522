package com.evraria.lib_network.discory

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builders for the API's services. The system property `api.base.url`, when set, replaces the
 * base URL the caller names (for a stand-in server on this machine).
 */
object RetrofitUtils {
    private fun builder(url: String) = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url") ?: url)
        .addCallAdapterFactory(AndroidObservable.Factory())

    /** Bodies read as JSON through Gson; String and number parts are sent as plain text. */
    fun getRetrofitBuilder(url: String): Retrofit.Builder =
        builder(url).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())

    /** Bodies read as plain Strings. */
    fun getRetrofitString(url: String): Retrofit.Builder =
        builder(url).addConverterFactory(ScalarsConverterFactory.create())
}
