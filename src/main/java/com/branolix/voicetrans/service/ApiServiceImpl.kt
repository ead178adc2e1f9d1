/*
 * Wraps each endpoint of the injected ApiService in a suspend function. All but one run their
 * request through BaseService.apiCall, which turns a successful response with a body into
 * ApiResult.Success and an empty body into ApiResult.Error. Parameter maps go to the endpoint
 * exactly as given. An unsuccessful HTTP response goes to parseCustomError, and from there an
 * ApiBaseException is thrown to the caller.
 */
package com.branolix.voicetrans.service

import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.domain.model.LicenseInfo
import com.branolix.voicetrans.domain.model.PriceItem
import com.branolix.voicetrans.domain.model.PrivacyInfo
import com.branolix.voicetrans.domain.model.SpeechLocale
import com.branolix.voicetrans.domain.model.Verification
import com.branolix.voicetrans.domain.model.VerifyOrder

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call

class ApiServiceImpl @Inject constructor(private val apiService: ApiService) :
    BaseService() {
    suspend fun fetchPrivacy(): ApiResult<PrivacyInfo> {
        return apiCall {
            apiService.fetchPrivacy()
        }
    }

    suspend fun fetchLangItems(): ApiResult<List<LanguageModel>> {
        return apiCall {
            apiService.fetchLangItems()
        }
    }

    suspend fun fetchVoiceItems(): ApiResult<List<SpeechLocale>> {
        return apiCall {
            apiService.fetchVoiceItems()
        }
    }

    suspend fun fetchPriceItems(): ApiResult<List<PriceItem>>{
        return apiCall { apiService.fetchPriceItems() }
    }

    suspend fun fetchToken(params: HashMap<String, Any>): ApiResult<Verification>{
        return apiCall { apiService.fetchToken(params) }
    }

    suspend fun verifyCode(params: HashMap<String, Any>): ApiResult<LicenseInfo>{
        return apiCall { apiService.verifyCode(params) }
    }

    suspend fun verifyOrder(params: HashMap<String, Any>): ApiResult<VerifyOrder>{
        return apiCall { apiService.verifyOrder(params) }
    }

    suspend fun refreshTime(params: HashMap<String, Any>): ApiResult<VerifyOrder>{
        return apiCall { apiService.refreshTime(params) }
    }

    suspend fun deleteRemoteOrders(params: HashMap<String, Any>): ApiResult<VerifyOrder>{
        return apiCall { apiService.deleteRemoteOrders(params) }
    }

    /**
     * Returns the Retrofit Call without running it or wrapping it in ApiResult, so the caller must
     * execute or enqueue it and read the ResponseBody itself.
     */
    suspend fun generateOrder(params: HashMap<String, Any>): Call<ResponseBody>{
        return apiService.generateOrder(params)
    }


    /**
     * apiCall passes in the response message, status code and error body text. The error body is
     * not used here, so only the message and code reach the thrown exception.
     */
    override fun parseCustomError(
        responseMessage: String,
        responseCode: Int,
        errorBodyJson: String
    ): ApiBaseException {
        return mapApiThrowable(responseMessage, responseCode)
    }

    fun mapApiThrowable(
        message: String,
        code: Int
    ): ApiBaseException {
        throw ApiBaseException(
            message,
            code
        )
    }

}
