/*
 * Declares the backend calls as a Retrofit interface: the POST calls send form-encoded key/value
 * maps, and the GET calls take no arguments. Suspend methods that return Response hand back
 * non-2xx replies instead of throwing, so callers must check isSuccessful and handle a possibly
 * null body. Network failures still throw.
 */
package com.branolix.voicetrans.service

import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.domain.model.LicenseInfo
import com.branolix.voicetrans.domain.model.PriceItem
import com.branolix.voicetrans.domain.model.PrivacyInfo
import com.branolix.voicetrans.domain.model.SpeechLocale
import com.branolix.voicetrans.domain.model.Verification
import com.branolix.voicetrans.domain.model.VerifyOrder
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    /**
     * A null params map makes Retrofit throw when the call is made, and each map value is sent as
     * its toString text.
     */
    @FormUrlEncoded
    @POST("api/android/translator")
    suspend fun fetchToken(
        @FieldMap params: HashMap<String, Any>?
    ): Response<Verification>

    /**
     * This is the only non-suspend call. It returns a Call that the caller must execute or
     * enqueue, and the raw ResponseBody must be closed after it is read.
     */
    @FormUrlEncoded
    @POST("api/android/order")
    fun generateOrder(
        @FieldMap params: HashMap<String, Any>?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("api/android/verifyOrder")
    suspend fun verifyOrder(
        @FieldMap params: HashMap<String, Any>?
    ): Response<VerifyOrder>

    @FormUrlEncoded
    @POST("api/android/verifyCode")
    suspend fun verifyCode(
        @FieldMap params: HashMap<String, Any>?
    ): Response<LicenseInfo>

    @FormUrlEncoded
    @POST("api/android/deleteOrders")
    suspend fun deleteRemoteOrders(
        @FieldMap params: HashMap<String, Any>?
    ): Response<VerifyOrder>

    @FormUrlEncoded
    @POST("api/android/timecost")
    suspend fun refreshTime(
        @FieldMap params: HashMap<String, Any>?
    ): Response<VerifyOrder>

    @GET("api/android/voices")
    suspend fun fetchVoiceItems(): Response<List<SpeechLocale>>

    @GET("api/android/langs")
    suspend fun fetchLangItems(): Response<List<LanguageModel>>

    @GET("api/android/privacy")
    suspend fun fetchPrivacy(): Response<PrivacyInfo>

    @GET("api/android/price")
    suspend fun fetchPriceItems(): Response<List<PriceItem>>
}
