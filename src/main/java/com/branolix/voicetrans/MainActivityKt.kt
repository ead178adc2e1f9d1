/*
 * Selects the screen to compose from VoiceRouter.currentScreen inside a Material Surface and
 * passes the shared MainViewModel into each branch.
 */
@file:JvmName("MainActivityKt")

package com.branolix.voicetrans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.screen.AccountScreen
import com.branolix.voicetrans.ui.screen.AudioRecordComposableInterface
import com.branolix.voicetrans.ui.screen.DocEditScreen
import com.branolix.voicetrans.ui.screen.DocumentScreen
import com.branolix.voicetrans.ui.screen.InfoHelpScreen
import com.branolix.voicetrans.ui.screen.InfoReadScreen
import com.branolix.voicetrans.ui.screen.LanguageScreen
import com.branolix.voicetrans.ui.screen.PickLangScreen
import com.branolix.voicetrans.ui.screen.PriceScreen
import com.branolix.voicetrans.ui.screen.SpeechScreen
import com.branolix.voicetrans.ui.screen.TranslationScreen
import com.branolix.voicetrans.vm.MainViewModel

/**
 * MainActivity calls this inside VoiceTransTheme and passes itself as both context and listener.
 */
@Composable
internal fun MainActivityScreen(
    context: MainActivity,
    viewModel: MainViewModel,
    listener: AudioRecordComposableInterface,
) {
    Surface {
        // Translation, Pricelist and Speech also receive the activity, and only Translation
        // receives listener. InfoToHelp takes no arguments, and any Screen not listed draws
        // nothing.
        when (val currentScreen: Screen = VoiceRouter.currentScreen) {
            // 语言界面
            is Screen.Languages -> LanguageScreen(viewModel)
            // 翻译界面
            is Screen.Translation -> TranslationScreen(context, viewModel, listener)
            // 账号界面
            is Screen.Account -> AccountScreen(viewModel)
            // 语言替换界面
            is Screen.PickLang -> PickLangScreen(viewModel)
            // 文档管理界面
            is Screen.Document -> DocumentScreen(viewModel)
            is Screen.DocEdit -> DocEditScreen(viewModel)
            // 软件套餐介绍
            is Screen.Pricelist -> PriceScreen(context, viewModel)
            // 软件信息
            is Screen.InfoToRead -> InfoReadScreen(viewModel)
            is Screen.InfoToHelp -> InfoHelpScreen()
            // 文字转语音
            is Screen.Speech -> SpeechScreen(context, viewModel)
            // 其他界面
            else -> {}
        }
    }
}
