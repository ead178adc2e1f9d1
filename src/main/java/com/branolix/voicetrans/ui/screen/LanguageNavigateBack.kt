/*
 * Callable object that sends the language page back to the Translation screen through VoiceRouter.
 */
package com.branolix.voicetrans.ui.screen

import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

/**
 * 语言页 返回导航
 */
object LanguageNavigateBack {
    operator fun invoke() {
        VoiceRouter.navigateTo(Screen.Translation)
    }
}
