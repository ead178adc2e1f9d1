/*
 * Robolectric UI tests for the activation-code Account screen, run on MainActivity after
 * AppTestRule resets the app. Each test starts the app and stores two extra codes beside the
 * seeded one. It then opens the screen from the drawer and taps buttons picked by their on-screen
 * position. The tests check navigation to the price list and back, an add that the backend
 * rejects, deleting a row, and that deleting the code in use leaves recording with no code.
 */
package com.branolix.voicetrans

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.branolix.voicetrans.domain.model.MyPrefModel
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.vm.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Order 0 makes AppTestRule reset the database, router and theme and start the backend before
     * the compose rule launches MainActivity.
     */
    @get:Rule(order = 0) val app = AppTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /** Starts with two premium codes stored, as granted checks leave them, and opens the Account screen. */
    private fun openAccount(): MainViewModel {
        val viewModel = app.start(compose)
        runBlocking {
            viewModel.serviceRepo.addSecret(MyPrefModel(0, "VIP-ACTIVE", "30天", true, false))
            viewModel.serviceRepo.addSecret(MyPrefModel(0, "VIP-EXPIRED", "0天", true, true))
        }
        // The seeded code plus the two added ones gives 1 + 2 = 3 entries, so this waits until
        // both inserts reach the view model.
        app.waitFor { viewModel.secretList.size == 3 }
        app.drawerTo(compose, "激活码")
        return viewModel
    }

    /** Buttons: Back, Payment, Add, then each row's delete. */
    private fun button(index: Int) = app.button(compose, index)

    /**
     * Steps twenty frames by hand, draining the main looper after each one, because auto-advance
     * is switched off while the add dialog is open.
     */
    private fun frames() = repeat(20) {
        compose.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Ordered by id, which is insertion order: the seeded code first, then VIP-ACTIVE, then
     * VIP-EXPIRED.
     */
    private fun codes() = app.column("SELECT code FROM mypref ORDER BY id")

    @Test
    fun barsOpenPricesAndLeadBack() {
        openAccount()
        // Index 1 is Payment, because the ordering sorts Back, Payment and Add ahead of the rows.
        button(1).performClick()
        assertEquals(Screen.Pricelist, VoiceRouter.currentScreen)
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(Screen.Account, VoiceRouter.currentScreen)
        button(1).performClick()
        // The system back button from the price list returns to Account, just as the top-bar Back
        // does.
        app.pressBack(compose)
        assertEquals(Screen.Account, VoiceRouter.currentScreen)
        // Back from Account lands on Translation, the screen AppTestRule navigates to before each
        // test.
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(Screen.Translation, VoiceRouter.currentScreen)
    }

    @Test
    fun addsCodeThroughBackendAndDeletesOne() {
        val viewModel = openAccount()
        val texts = app.screenTexts(compose)
        // VIP-EXPIRED is listed above VIP-ACTIVE, and the seeded code is stored but not shown in
        // the list.
        assertTrue(texts.indexOf("VIP-EXPIRED") in 0 until texts.indexOf("VIP-ACTIVE"))
        assertTrue("8888888888" !in texts)

        // The add-code dialog focuses its field, whose blinking cursor never lets Compose idle:
        // frames are stepped by hand while it is open.
        compose.mainClock.autoAdvance = false
        button(2).performClick()
        frames()
        // Confirm stays disabled while the field is empty.
        compose.onNodeWithText("确定").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("NEW-CODE-1")
        frames()
        compose.onNodeWithText("确定").assertIsEnabled().performClick()
        // Frames are stepped inside the wait so the backend's rejection can reach the error dialog
        // while auto-advance is off.
        app.waitFor { frames(); app.screenTexts(compose).contains("激活码验证失败：NEW-CODE-1") }
        // A rejected code is not stored, so the table still holds only the three starting codes.
        assertEquals(listOf("8888888888", "VIP-ACTIVE", "VIP-EXPIRED"), codes())
        compose.onNodeWithText("知道了").performClick()
        frames()
        compose.onNodeWithText("取消").performClick()
        frames()
        compose.mainClock.autoAdvance = true

        // Indexes 0 to 2 are the bar and Add buttons, so 3 is the first row's delete (VIP-EXPIRED)
        // and 4 the second row's (VIP-ACTIVE).
        button(4).performClick()
        app.waitForText(compose, "确定删除选中的项目吗？")
        compose.onNodeWithText("确定").performClick()
        app.waitFor { codes() == listOf("8888888888", "VIP-EXPIRED") }
        // Deleting a code other than the current one leaves the current code unchanged.
        assertEquals("8888888888", viewModel.current_secret?.secret)
    }

    @Test
    fun deletingTheCodeInUseClearsTheCurrentCode() {
        val viewModel = openAccount()
        // Makes VIP-ACTIVE the code in use before deleting it.
        viewModel.current_secret = viewModel.secretList.single { it.secret == "VIP-ACTIVE" }
        button(4).performClick()
        compose.onNodeWithText("确定").performClick()
        app.waitFor { viewModel.current_secret == null && "VIP-ACTIVE" !in codes() }

        // With the microphone permission granted, tapping record reaches the code check, which
        // reports that no code is available.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        VoiceRouter.navigateTo(Screen.Translation)
        compose.waitForIdle()
        compose.onNodeWithContentDescription("recording").performClick()
        app.waitForText(compose, "没有可用的激活码，请先添加激活码")
        // The tap does not pick another code, even though two codes are still stored.
        assertNull(viewModel.current_secret)
    }
}
