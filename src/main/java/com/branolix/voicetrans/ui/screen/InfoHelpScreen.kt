package com.branolix.voicetrans.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.branolix.voicetrans.R
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

// 帮助界面
@Composable
fun InfoHelpScreen() {
  // System back from help always returns to the Translation screen, whatever screen opened help.
  BackHandler {
    VoiceRouter.navigateTo(Screen.Translation)
  }
  // The content ignores the scaffold padding and shows only the shared navigation list.
  Scaffold(
    topBar = { InfoHelpTopAppBar() },
    content = { padding ->
      InfoHelpWebView(padding)
    }
  )
}
