/*
 * Draws the back-arrow icon used by the Document screen's navigation button, tinted onPrimary.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

@Composable
internal fun DocumentBackIcon() {
    // Only the drawing happens here; DocumentNavigationButton wraps this icon in an IconButton
    // that handles the click.
    Icon(
        Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = MaterialTheme.colors.onPrimary,
    )
}
