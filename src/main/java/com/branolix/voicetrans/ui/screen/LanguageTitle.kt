/*
 * Callable object that draws the language page title from a string resource in the theme's
 * onPrimary color, like the back icon.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

/**
 * 语言页标题
 */
object LanguageTitle {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.language_title),
            color = MaterialTheme.colors.onPrimary
        )
    }
}
