package com.branolix.voicetrans.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

/**
 * Tinted onPrimary like lambda1, the title text in lambda5's TopAppBar.
 */
val ComposableSingletonsSpeechScreenKt1: @Composable () -> Unit = {
    Text(text = stringResource(R.string.speech_title), color = MaterialTheme.colors.onPrimary)
}
