package com.branolix.voicetrans.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

/**
 * Same content as lambda6: confirm-button label, with a RowScope receiver for button content
 * slots.
 */
val ComposableSingletonsSpeechScreenKt5: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.dialog_confirm_button))
}
