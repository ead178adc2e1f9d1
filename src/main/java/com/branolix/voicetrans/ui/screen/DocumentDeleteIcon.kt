/*
 * Draws the Material delete icon tinted with the theme's onPrimary color.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

@Composable
internal fun DocumentDeleteIcon() {
    // A bare Icon has no click handling, so a caller must wrap it to make it pressable.
    Icon(
        Icons.Default.Delete,
        contentDescription = "Delete",
        tint = MaterialTheme.colors.onPrimary,
    )
}
