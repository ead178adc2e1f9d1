/*
 * Draws a back-arrow icon tinted with the theme's onPrimary color.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

@Composable
internal fun DocEditBackIcon() {
    // The tint recolors the vector, so the arrow contrasts with whatever primary color the theme
    // sets.
    Icon(
        Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = MaterialTheme.colors.onPrimary,
    )
}
