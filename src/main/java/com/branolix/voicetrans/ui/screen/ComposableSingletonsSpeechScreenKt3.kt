package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brush
import androidx.compose.runtime.Composable

/**
 * The "Clear" label is what accessibility services announce; onPrimary tint matches the other
 * Speech icons.
 */
val ComposableSingletonsSpeechScreenKt3: @Composable () -> Unit = {
    Icon(
        Icons.Default.Brush,
        contentDescription = "Clear",
        tint = MaterialTheme.colors.onPrimary
    )
}
