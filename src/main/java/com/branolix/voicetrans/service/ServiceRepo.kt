/*
 * Puts one entry point in front of two sources: the remote API wrapper and the local DAO. Network
 * methods unwrap the ApiResult returned by the wrapper, giving back the data on Success and
 * throwing the carried exception on Error, so callers get plain values or must catch. Local
 * methods forward directly to the DAO with no extra logic. The two injected dependencies are the
 * only state, and no call order is required.
 */
package com.branolix.voicetrans.service

import com.branolix.voicetrans.data.db.VoiceDao
import com.branolix.voicetrans.domain.model.DocumentModel
import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.domain.model.LicenseInfo
import com.branolix.voicetrans.domain.model.MyPrefModel
import com.branolix.voicetrans.domain.model.PriceItem
import com.branolix.voicetrans.domain.model.PrivacyInfo
import com.branolix.voicetrans.domain.model.SpeechLocale
import com.branolix.voicetrans.domain.model.Subscription
import com.branolix.voicetrans.domain.model.Verification
import com.branolix.voicetrans.domain.model.VerifyOrder

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call

class ServiceRepo @Inject constructor(
    private val apiImpService: ApiServiceImpl,
    private val voiceDao: VoiceDao
){
    suspend fun fetchPrivacyInfo(): PrivacyInfo {
        // This when is an expression with no else branch, so it compiles only because Success and
        // Error cover every ApiResult case; adding a subtype would need a branch here and in each
        // sibling method.
        return when(val result = apiImpService.fetchPrivacy()) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.exception
        }
    }

    suspend fun fetchRemoteLangs(): List<LanguageModel> {
        return when(val result = apiImpService.fetchLangItems()) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.exception
        }
    }

    suspend fun fetchRemoteVoices(): List<SpeechLocale> {
        return when(val result = apiImpService.fetchVoiceItems()) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.exception
        }
    }

    suspend fun fetchPricelist(): List<PriceItem> {
        return when(val result = apiImpService.fetchPriceItems()) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.exception
        }
    }

    /**
     * The params map is passed on untouched, so its keys and value types must already match what
     * the API expects; nothing here checks them.
     */
    suspend fun fetchToken(params: HashMap<String, Any>): Verification {
        return when(val result = apiImpService.fetchToken(params)) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.exception
        }
    }

    /**
     * This method, refreshTime and verifyOrder all return VerifyOrder, so callers read the same
     * result shape from each of the three order calls.
     */
    suspend fun deleteRemoteOrders(params: HashMap<String, Any>): VerifyOrder {
        return when(val result = apiImpService.deleteRemoteOrders(params)) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.exception
        }
    }

    suspend fun refreshTime(params: HashMap<String, Any>): VerifyOrder {
        return when(val result = apiImpService.refreshTime(params)) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.exception
        }
    }

    suspend fun verifyOrder(params: HashMap<String, Any>): VerifyOrder {
        return when(val result = apiImpService.verifyOrder(params)) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.exception
        }
    }

    /**
     * Unlike the order calls, this one returns LicenseInfo, and a failure surfaces as the
     * exception thrown from the Error branch.
     */
    suspend fun verifyCode(params: HashMap<String, Any>): LicenseInfo {
        return when(val result = apiImpService.verifyCode(params)) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> throw result.exception
        }
    }

    suspend fun addPrivacy(privacy: PrivacyInfo) = voiceDao.addPrivacy(privacy)

    suspend fun queryPrivacy(id: Int) = voiceDao.findPrivacy(id)

    /**
     * This returns the Retrofit Call instead of an unwrapped result, so the caller must run it,
     * read the ResponseBody and handle failures itself; the ApiResult unwrapping used above does
     * not apply here.
     */
    suspend fun generateRemoteOrder(params: HashMap<String, Any>) : Call<ResponseBody> {
        return apiImpService.generateOrder(params)
    }

    /**
     * This delegates to deleteUnpaidSubscriptions, so it removes exactly what that DAO query
     * removes, whatever the shorter name here suggests.
     */
    suspend fun deleteSubscriptions() = voiceDao.deleteUnpaidSubscriptions()

    suspend fun fetchUnpaidSubscriptions() = voiceDao.fetchUnpaidSubscriptions()

    suspend fun fetchOneSubscription(id: String) = voiceDao.fetchOneSubscription(id)

    suspend fun addSecret(secret: MyPrefModel) = voiceDao.addSecret(secret)

    suspend fun deleteSecrets(ids: List<Int>) = voiceDao.deleteSecrets(ids)

    suspend fun addDocument(document: DocumentModel) = voiceDao.createDocument(document)

    suspend fun deleteDocuments(ids: List<Int>) = voiceDao.deleteDocuments(ids)

    suspend fun addSubscription(subscription: Subscription) = voiceDao.addSubscription(subscription)

    suspend fun addLanguage(lang: LanguageModel) = voiceDao.addLanguage(lang)

    suspend fun deleteLanguage(lang: LanguageModel) = voiceDao.deleteLanguage(lang)

    suspend fun deleteLanguagesAll() = voiceDao.deleteLanguagesAll()

    /**
     * Not a suspend function, so the DAO's return value is passed on as is and this can be called
     * outside a coroutine; fetchDocuments and fetchAllPrefs follow the same pattern.
     */
    fun fetchLanguages() = voiceDao.fetchLangs()

    fun fetchDocuments() = voiceDao.fetchDocuments()

    suspend fun fetchOnePref() = voiceDao.fetchOnePref()

    suspend fun queryOnePref(code: String) = voiceDao.queryOnePref(code)

    fun fetchAllPrefs() = voiceDao.fetchAllPrefs()

    suspend fun updateMyPref(pref: MyPrefModel) = voiceDao.updateMyPref(pref)
}
