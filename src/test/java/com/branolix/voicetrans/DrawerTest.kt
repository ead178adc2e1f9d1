/*
 * Robolectric UI tests for the navigation drawer, run on MainActivity after AppTestRule resets the
 * app. The privacy and help entries load their pages in a WebView, and both the system back button
 * and the top-bar Back return to Translation. The theme switch recolours the top bar. For the Exit
 * entry, a temporary security manager turns System.exit into an exception, so the test can assert
 * the exit status while the JVM keeps running.
 */
package com.branolix.voicetrans

import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.theme.VoiceThemeSettings
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @get:Rule(order = 0) val app = AppTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Finds the first WebView in the activity's view tree, which is where the info pages load.
     */
    private fun webView() = app.webView(compose.activity.window.decorView)

    @Test
    fun drawerOpensPrivacyAndHelpPagesAndEachGoesBack() {
        app.start(compose)
        app.drawerTo(compose, "隐私政策")
        assertEquals(Screen.InfoToRead, VoiceRouter.currentScreen)
        // Robolectric's WebView shadow records the last URL the page was asked to load.
        assertEquals("https://www.voiceapp.example/privacy/v3.html", shadowOf(webView()).lastLoadedUrl)
        // The system back button from the privacy page returns straight to Translation.
        app.pressBack(compose)
        assertEquals(Screen.Translation, VoiceRouter.currentScreen)
        app.drawerTo(compose, "隐私政策")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        assertEquals(Screen.Translation, VoiceRouter.currentScreen)

        app.drawerTo(compose, "帮助")
        assertEquals(Screen.InfoToHelp, VoiceRouter.currentScreen)
        // The help page's URL comes from the help_link string resource.
        assertEquals(compose.activity.getString(R.string.help_link), shadowOf(webView()).lastLoadedUrl)
        assertTrue(app.screenTexts(compose).contains("帮助"))
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        assertEquals(Screen.Translation, VoiceRouter.currentScreen)

        app.drawerTo(compose, "文档管理")
        assertEquals(Screen.Document, VoiceRouter.currentScreen)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun themeSwitchDarkensTheApp() {
        app.start(compose)
        // Samples the pixel at x 200, y 5 of the first root, near the top edge, where the top bar
        // is drawn.
        fun topBarColor() = compose.onAllNodes(isRoot())[0].captureToImage().toPixelMap()[200, 5]
        val light = topBarColor()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.waitForIdle()
        // onNode requires exactly one match, so the theme switch must be the only toggleable node
        // in the open drawer.
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        assertTrue(VoiceThemeSettings.isDarkThemeEnabled)
        // The same pixel now differs from the light-theme sample.
        assertNotEquals(light, topBarColor())
    }

    @Test
    fun exitEndsTheProcess() {
        app.start(compose)
        // checkPermission allows everything, so only checkExit changes behaviour: it throws with
        // the exit status instead of ending the JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            compose.onNodeWithContentDescription("Menu").performClick()
            compose.waitForIdle()
            val thrown = assertThrows(SecurityException::class.java) {
                compose.onNodeWithText("退出").performClick()
            }
            // Exit is called with status 0.
            assertEquals("exit 0", thrown.message)
        } finally {
            // Removed in finally so later tests in the same JVM are not left with this security
            // manager.
            System.setSecurityManager(null)
        }
    }
}
