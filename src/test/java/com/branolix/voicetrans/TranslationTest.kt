/*
 * Robolectric tests of the translation screen: choosing a language pair among the added languages,
 * saving the transcript as a document, and refusing to save a blank transcript or one taken while
 * a session runs. transcript writes the content straight into the view model's translator, so no
 * recognition is needed. saveAndRead taps save and returns the screen texts so the resulting
 * dialog can be checked.
 */
package com.branolix.voicetrans

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.branolix.voicetrans.domain.model.LangAction
import com.branolix.voicetrans.vm.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    @get:Rule(order = 0) val app = AppTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun transcript(viewModel: MainViewModel, text: String) {
        viewModel.onTranslatorChange(viewModel.translator.value!!.copy(content = text))
        compose.waitForIdle()
    }

    private fun saveAndRead(): List<String> {
        compose.onNodeWithContentDescription("save").performClick()
        compose.waitForIdle()
        return app.screenTexts(compose)
    }

    @Test
    fun choosesLanguagePairAndSavesTranscriptAsDocument() {
        val viewModel = app.start(compose)
        // Languages are added through the view model rather than the picker, and the wait checks
        // for three distinct codes.
        viewModel.remoteLangList.filter { it.code in listOf("zh-CN", "en-US", "ja-JP") }
            .forEach { viewModel.langActionClick(it, LangAction.LANG_ADD) }
        app.waitFor(5_000) { viewModel.langList.map { it.code }.toSet().size == 3 }

        // Tapping the target label opens the choice; picking Japanese changes to_lang and leaves
        // from_lang at zh-CN.
        compose.onNodeWithText("English (United States)").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Japanese (Japan)").performClick()
        app.waitFor(5_000) { viewModel.translator.value?.to_lang == "ja-JP" }
        assertEquals("zh-CN", viewModel.translator.value?.from_lang)

        transcript(viewModel, "你好，世界")
        assertTrue(saveAndRead().contains("已保存"))
        app.waitFor(5_000) { viewModel.docList.any { it.content == "你好，世界" } }
        // A successful save clears the transcript.
        assertEquals("", viewModel.translator.value?.content)
        compose.onNodeWithText("知道了").performClick()
        assertTrue(app.screenTexts(compose).none { it == "已保存" })

        app.drawerTo(compose, "文档管理")
        app.waitFor { app.screenTexts(compose).contains("你好，世界") }
    }

    @Test
    fun refusesBlankTranscriptAndRunningSession() {
        val viewModel = app.start(compose)
        assertTrue(saveAndRead().contains("内容为空"))
        compose.onNodeWithText("知道了").performClick()

        transcript(viewModel, "正在说的话")
        // With isWorking set by hand, save sees a running session, so it must refuse and nothing
        // is stored.
        viewModel.isWorking = true
        assertTrue(saveAndRead().contains("正在识别，请先停止"))
        assertTrue(viewModel.docList.isEmpty())
    }
}
