/*
 * Robolectric UI tests for the documents list and its editor, run on MainActivity after
 * AppTestRule resets the app. openDocuments stores documents one minute apart and opens the list
 * from the drawer. The check helper ticks rows by their index among toggleable nodes. The tests
 * cover newest-first order, editing and saving, sharing through a send chooser, both ways back,
 * deleting several rows, cancelling a delete and refusing a blank update.
 */
package com.branolix.voicetrans

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.branolix.voicetrans.domain.model.DocumentModel
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.vm.MainViewModel
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    @get:Rule(order = 0) val app = AppTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun openDocuments(vararg contents: String): MainViewModel {
        val viewModel = app.start(compose)
        // Document i is created at 1_700_000_000_000 + i * 60_000 ms, so each later argument is
        // one minute newer.
        contents.forEachIndexed { i, content ->
            runBlocking { viewModel.serviceRepo.addDocument(DocumentModel(created_at = Date(1_700_000_000_000 + i * 60_000L), content = content)) }
        }
        // No documents exist at the start, so the list holds exactly the ones added here.
        app.waitFor { viewModel.docList.size == contents.size }
        app.drawerTo(compose, "文档管理")
        return viewModel
    }

    private fun check(vararg indexes: Int) {
        // Indexes count toggleable row boxes in the order shown, which is newest first.
        indexes.forEach { compose.onAllNodes(isToggleable())[it].performClick() }
        compose.waitForIdle()
    }

    @Test
    fun listsEditsSharesAndDeletesDocuments() {
        val viewModel = openDocuments("第一篇", "第二篇", "第三篇")
        // Puts unsaved text in the translator to show later that saving a document leaves it
        // untouched.
        viewModel.onTranslatorChange(viewModel.translator.value!!.copy(content = "未保存的识别内容"))
        assertEquals(Screen.Document, VoiceRouter.currentScreen)
        val texts = app.screenTexts(compose)
        // 第三篇 has the latest timestamp (i = 2), so it is listed above 第一篇 (i = 0).
        assertTrue(texts.indexOf("第三篇") in 0 until texts.indexOf("第一篇"))

        compose.onNodeWithText("第二篇").performClick()
        compose.waitForIdle()
        assertEquals(Screen.DocEdit, VoiceRouter.currentScreen)
        compose.onNodeWithText("第二篇").performTextReplacement("第二篇（修订）")
        compose.onNodeWithContentDescription("Save").performClick()
        app.waitForText(compose, "文档已更新")
        app.waitFor { viewModel.docList.any { it.content == "第二篇（修订）" } }
        // Saving the edited document did not overwrite the translator's unsaved content.
        assertEquals("未保存的识别内容", viewModel.translator.value?.content)
        compose.onNodeWithContentDescription("Share").performClick()
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the document text.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("第二篇（修订）", send.getStringExtra(Intent.EXTRA_TEXT))
        // Closes the open notice dialog before pressing back.
        compose.onNodeWithText("知道了").performClick()
        // The system back button and the top-bar Back both return from the editor to the list.
        app.pressBack(compose)
        assertEquals(Screen.Document, VoiceRouter.currentScreen)
        compose.onNodeWithText("第二篇（修订）").performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        assertEquals(Screen.Document, VoiceRouter.currentScreen)

        // The order is 第三篇, 第二篇（修订）, 第一篇, so ticking 0 and 2 leaves only the revised document, as
        // the last check confirms.
        check(0, 2)
        compose.onNodeWithContentDescription("Delete").performClick()
        app.waitForText(compose, "确定删除选中的项目吗？")
        compose.onNodeWithText("确定").performClick()
        app.waitFor { viewModel.docList.size == 1 }
        assertEquals("第二篇（修订）", viewModel.docList.single().content)
    }

    @Test
    fun cancelDeletesNothingAndBlankUpdateIsRefused() {
        val viewModel = openDocuments("保留一", "保留二")
        // Ticks both rows; cancelling the dialog must keep both of them.
        check(0, 1)
        compose.onNodeWithContentDescription("Delete").performClick()
        app.waitForText(compose, "确定删除选中的项目吗？")
        compose.onNodeWithText("取消").performClick()
        compose.waitForIdle()
        // 保留二 is a minute newer than 保留一, so it comes first.
        assertEquals(listOf("保留二", "保留一"), viewModel.docList.map { it.content })

        // Opens the editor through the view model instead of tapping the row.
        viewModel.onDocViewClick(viewModel.docList[0])
        compose.waitForIdle()
        compose.onNodeWithText("保留二").performTextReplacement("")
        compose.onNodeWithContentDescription("Save").performClick()
        app.waitForText(compose, "内容为空")
        // The empty update is refused with a message, and the stored list stays as it was.
        assertEquals(listOf("保留二", "保留一"), viewModel.docList.map { it.content })
    }
}
