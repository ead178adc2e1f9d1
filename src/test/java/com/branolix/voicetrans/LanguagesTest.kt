/*
 * Robolectric Compose tests that drive MainActivity's language screens and check both the texts
 * drawn and the code column of the app's languages table. openPicker starts the app through
 * AppTestRule, opens the languages page from the drawer and taps Add, which must land on
 * Screen.PickLang. tapAction then clicks a row's action icon by that row's position in a name list
 * the caller supplies. Added languages leave the picker and removed ones leave the languages list,
 * so each call must pass the list as it stands on screen at that moment.
 */
package com.branolix.voicetrans

import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import androidx.compose.ui.unit.dp
import com.branolix.voicetrans.vm.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguagesTest {
    /**
     * Order 0 makes AppTestRule the outer rule, so its setup runs before the compose rule launches
     * MainActivity and its cleanup runs after the activity is gone.
     */
    @get:Rule(order = 0) val app = AppTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun openPicker(): MainViewModel {
        val viewModel = app.start(compose)
        app.drawerTo(compose, "语言管理")
        compose.onNodeWithContentDescription("Add").performClick()
        compose.waitForIdle()
        assertEquals(Screen.PickLang, VoiceRouter.currentScreen)
        return viewModel
    }

    /** Taps the action of the row showing [name], once its name draws; rows are listed in [names] order. */
    private fun tapAction(names: List<String>, name: String) {
        app.waitFor { compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.width > 0 }
        // All action icons share one content description, so the row is picked by index; with
        // remote minus Chinese, "Japanese (Japan)" sits at index 1.
        compose.onAllNodesWithContentDescription("Icon Action")[names.indexOf(name)].performClick()
        compose.waitForIdle()
    }

    @Test
    fun addsFreeLanguagesOffersThemAndRemovesOne() {
        val viewModel = openPicker()
        val remote = listOf("Chinese (Mandarin, Simplified)", "English (United States)", "Japanese (Japan)",
            "French (France)", "German (Germany)")
        assertTrue(app.screenTexts(compose).containsAll(remote))
        app.waitFor { compose.onAllNodesWithContentDescription("")[0].fetchSemanticsNode().boundsInRoot.height > 0 }
        // The first node with an empty content description must be laid out 40 dp wide; the wait
        // above keeps this check from running before the node has a size.
        compose.onAllNodesWithContentDescription("")[0].assertWidthIsEqualTo(40.dp)
        tapAction(remote, "Chinese (Mandarin, Simplified)")
        app.waitFor { app.column("SELECT code FROM languages") == listOf("zh-CN") }
        // The added language must drop out of the picker, which is why the next tap passes the
        // list without it.
        app.waitFor { "Chinese (Mandarin, Simplified)" !in app.screenTexts(compose) }
        tapAction(remote - "Chinese (Mandarin, Simplified)", "Japanese (Japan)")
        app.waitFor { app.column("SELECT code FROM languages").toSet() == setOf("zh-CN", "ja-JP") }

        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        assertEquals(Screen.Languages, VoiceRouter.currentScreen)
        assertTrue(app.screenTexts(compose).containsAll(listOf("Chinese (Mandarin, Simplified)", "Japanese (Japan)")))
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        // After the second Back, tapping the Chinese label must bring Japanese into view, so both
        // stored languages are offered there as well.
        compose.onNodeWithText("Chinese (Mandarin, Simplified)").performClick()
        compose.waitForIdle()
        assertTrue(app.screenTexts(compose).contains("Japanese (Japan)"))

        VoiceRouter.navigateTo(Screen.Languages)
        compose.waitForIdle()
        // Back from a Languages screen reached by direct navigation must go to Translation.
        app.pressBack(compose)
        assertEquals(Screen.Translation, VoiceRouter.currentScreen)
        VoiceRouter.navigateTo(Screen.Languages)
        compose.waitForIdle()
        // The languages list keeps insertion order, Chinese then Japanese, so Japanese's icon is
        // the second one.
        tapAction(listOf("Chinese (Mandarin, Simplified)", "Japanese (Japan)"), "Japanese (Japan)")
        app.waitFor { app.column("SELECT code FROM languages") == listOf("zh-CN") }
        assertEquals(listOf("zh-CN"), app.column("SELECT code FROM languages"))
    }

    @Test
    fun refusesRemovingLastLanguageAndAddingPremiumOne() {
        val viewModel = openPicker()
        val remote = listOf("Chinese (Mandarin, Simplified)", "English (United States)", "Japanese (Japan)",
            "French (France)", "German (Germany)")
        tapAction(remote, "French (France)")
        app.waitForText(compose, "该语言需要高级激活码")
        // French is refused before anything is stored, so the view model's list stays empty.
        assertTrue(viewModel.langList.isEmpty())
        compose.onNodeWithText("知道了").performClick()

        tapAction(remote, "English (United States)")
        app.waitFor { app.column("SELECT code FROM languages") == listOf("en-US") }
        VoiceRouter.navigateTo(Screen.Languages)
        compose.waitForIdle()
        // English is now the only row, so its action is a removal that the app must refuse; the
        // table still holds en-US afterwards.
        tapAction(listOf("English (United States)"), "English (United States)")
        app.waitForText(compose, "至少要保留一种语言")
        assertEquals(listOf("en-US"), app.column("SELECT code FROM languages"))
    }
}
