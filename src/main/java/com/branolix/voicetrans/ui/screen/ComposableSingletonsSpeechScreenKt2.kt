package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable

/**
 * Icon only, with no click handler of its own; a caller must wrap it to act.
 */
val ComposableSingletonsSpeechScreenKt2: @Composable () -> Unit = {
    Icon(
        Icons.Filled.List,
        contentDescription = "Drawer Show",
        tint = MaterialTheme.colors.onPrimary
    )
}
