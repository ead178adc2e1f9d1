package com.branolix.voicetrans.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

// 帮助界面
@Composable
fun InfoHelpScreen() {
  // System back from help always returns to the Translation screen, whatever screen opened help.
  BackHandler {
    VoiceRouter.navigateTo(Screen.Translation)
  }
  // The content ignores the scaffold padding and shows only the help page.
  Scaffold(
    topBar = { InfoHelpTopAppBar() },
    content = { padding ->
      InfoHelpWebView(padding)
    }
  )
}
