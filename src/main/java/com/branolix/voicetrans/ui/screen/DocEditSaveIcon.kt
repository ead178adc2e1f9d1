/*
 * Draws the Material save icon tinted with the theme's onPrimary color.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.runtime.Composable

@Composable
internal fun DocEditSaveIcon() {
    // contentDescription gives accessibility services a label, since the glyph carries no text of
    // its own.
    Icon(
        Icons.Default.Save,
        contentDescription = "Save",
        tint = MaterialTheme.colors.onPrimary,
    )
}
