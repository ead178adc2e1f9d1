/*
 * Keeps the current destination in Compose snapshot state, starting at Translation, so composables
 * that read currentScreen recompose when navigateTo replaces it.
 */
package com.branolix.voicetrans.routing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object VoiceRouter {
    var currentScreen: Screen by mutableStateOf(Screen.Translation)
    fun navigateTo(destination: Screen) {
        currentScreen = destination
    }
}
