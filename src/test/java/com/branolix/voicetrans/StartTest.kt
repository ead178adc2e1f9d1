package com.branolix.voicetrans

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule(order = 0) val app = AppTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTranslationScreenAndStoresPrivacyAgreement() {
        app.endSplash(compose)
        val viewModel = compose.activity.viewModel
        app.waitFor(10_000) { !viewModel.privacyRead && viewModel.secretList.isNotEmpty() }
        assertEquals(3, viewModel.privacyInfo.version)
        val texts = app.screenTexts(compose)
        println(texts)
        assertTrue(texts.containsAll(listOf("语音翻译", "识别内容", "请阅读并同意《隐私政策》")))
        assertEquals(listOf("8888888888"), viewModel.secretList.map { it.secret })
        assertEquals("8888888888", viewModel.current_secret?.secret)
        assertEquals(3, viewModel.priceList.size)

        compose.onNodeWithText("同意").performClick()
        app.waitFor(5_000) { runBlocking { viewModel.serviceRepo.queryPrivacy(3) } != null }
        assertFalse(app.screenTexts(compose).contains("请阅读并同意《隐私政策》"))
    }
}
