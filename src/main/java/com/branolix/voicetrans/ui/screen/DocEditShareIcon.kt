/*
 * Draws the Material share icon tinted with the theme's onPrimary color.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

@Composable
internal fun DocEditShareIcon() {
    // The tint is read from MaterialTheme during composition, so a theme change recomposes the
    // icon with the new color.
    Icon(
        Icons.Default.Share,
        contentDescription = "Share",
        tint = MaterialTheme.colors.onPrimary,
    )
}
