/*
 * Provides the language page's back arrow as an object with a composable invoke operator, so
 * callers can write LanguageBackIcon() like a function.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * 语言页 返回图标
 */
object LanguageBackIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = MaterialTheme.colors.onPrimary
        )
    }
}
