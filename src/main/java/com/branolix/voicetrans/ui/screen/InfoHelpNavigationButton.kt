/*
 * Renders a back button that asks VoiceRouter to show the Translation screen when pressed.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

@Composable
internal fun InfoHelpNavigationButton() {
    // IconButton supplies the click target; InfoHelpBackIcon supplies only the arrow drawn inside
    // it.
    IconButton(
        onClick = { VoiceRouter.navigateTo(Screen.Translation) },
    ) {
        InfoHelpBackIcon()
    }
}
