/*
 * Renders a back button that asks VoiceRouter to show the Translation screen when pressed.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

@Composable
internal fun DocumentNavigationButton() {
    // The target is fixed, so a press always goes to Translation, whichever screen came before.
    IconButton(
        onClick = { VoiceRouter.navigateTo(Screen.Translation) },
    ) {
        DocumentBackIcon()
    }
}
