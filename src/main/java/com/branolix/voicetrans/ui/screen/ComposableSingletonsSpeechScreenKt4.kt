package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.runtime.Composable

/**
 * Holds no save action itself; "Save" is the label screen readers announce for it.
 */
val ComposableSingletonsSpeechScreenKt4: @Composable () -> Unit = {
    Icon(
        Icons.Default.Save,
        contentDescription = "Save",
        tint = MaterialTheme.colors.onPrimary
    )
}
