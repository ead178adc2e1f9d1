/*
 * Robolectric tests of first start: the initial load of codes, prices and privacy info, the
 * privacy link and agreement, a load that meets an empty voice list, a cancelled price request,
 * and a database upgrade from schema version 8. The Voices subclass of BackendServer is passed to
 * AppTestRule so that one test can make the voices endpoint answer an empty array.
 */
package com.branolix.voicetrans

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import com.branolix.voicetrans.data.db.VoiceDatabase
import com.branolix.voicetrans.domain.model.DocumentModel
import com.branolix.voicetrans.service.ApiClient
import com.branolix.voicetrans.service.ApiService
import com.branolix.voicetrans.service.ApiServiceImpl
import com.branolix.voicetrans.vm.MainViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** The backend stand-in, which can be told to answer an empty voice list. */
    class Voices : BackendServer() {
        var none = false
        /**
         * Only voices.json changes; every other file is read as usual.
         */
        override fun data(name: String) = if (name == "voices.json" && none) "[]" else super.data(name)
    }

    private val backend = Voices()
    @get:Rule(order = 0) val app = AppTestRule(backend)
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTranslationScreenAndStoresPrivacyAgreement() {
        app.endSplash(compose)
        val viewModel = compose.activity.viewModel
        // The load is over once the privacy prompt is pending and the default code has arrived.
        app.waitFor(10_000) { !viewModel.privacyRead && viewModel.secretList.isNotEmpty() }
        assertEquals(3, viewModel.privacyInfo.version)
        val texts = app.screenTexts(compose)
        println(texts)
        assertTrue(texts.containsAll(listOf("语音翻译", "识别内容", "请阅读并同意《隐私政策》")))
        assertEquals(listOf("8888888888"), viewModel.secretList.map { it.secret })
        assertEquals("8888888888", viewModel.current_secret?.secret)
        assertEquals(3, viewModel.priceList.size)

        compose.onNodeWithText("请阅读并同意《隐私政策》").performClick()
        compose.waitForIdle()
        // The privacy link opens a dialog holding a WebView, which app.webView finds under that
        // dialog's decor view.
        val policy = app.webView(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals("https://www.voiceapp.example/privacy/v3.html", shadowOf(policy).lastLoadedUrl)
        compose.onNodeWithText("知道了").performClick()
        compose.waitForIdle()

        compose.onNodeWithText("同意").performClick()
        // Agreeing stores version 3, which the repository query then returns.
        app.waitFor(5_000) { runBlocking { viewModel.serviceRepo.queryPrivacy(3) } != null }
        assertFalse(app.screenTexts(compose).contains("请阅读并同意《隐私政策》"))
    }

    @Test
    fun initialLoadGoesOnWithoutVoicesAndEndsCancelledRequestsAsCancelled() {
        backend.none = true
        // A second MainViewModel on the same repository reruns the load after the voices answer
        // was emptied, and it must still reach privacy and prices.
        val viewModel = MainViewModel(compose.activity.viewModel.serviceRepo)
        app.waitFor { viewModel.privacyInfo.version == 3 }
        assertEquals(3, viewModel.priceList.size)

        val api = ApiServiceImpl(ApiClient<ApiService>(compose.activity).create(ApiService::class.java))
        var failure: Throwable? = null
        // Dispatchers.Unconfined starts fetchPriceItems on this thread at once, so cancel hits a
        // request in flight. CoroutineExceptionHandler is not called for CancellationException, so
        // a null failure means the request ended as cancelled rather than with another error.
        val request = CoroutineScope(Dispatchers.Unconfined + CoroutineExceptionHandler { _, e -> failure = e })
            .launch { api.fetchPriceItems() }
        request.cancel()
        runBlocking { request.join() }
        assertNull(failure)
    }

    @Test
    fun upgradeFromVersion8KeepsStoredDocuments() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { compose.activity.viewModel.serviceRepo.addDocument(DocumentModel(created_at = Date(), content = "升级前的文档")) }
        // The schema version is set back to 8 under the open database, so after app.forgetDatabase
        // the next open must upgrade, and the document written just before must survive the
        // upgrade.
        VoiceDatabase.getInstance(context).openHelper.writableDatabase.version = 8
        app.forgetDatabase()
        assertEquals(listOf("升级前的文档"), app.column("SELECT content FROM documents"))
    }
}
