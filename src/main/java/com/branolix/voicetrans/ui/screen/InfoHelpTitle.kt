/*
 * Shows the Info/Help screen's title text in the theme's onPrimary color.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

@Composable
internal fun InfoHelpTitle() {
    // The text comes from the help_title string resource, so it follows the app's resource
    // localization.
    Text(
        text = stringResource(R.string.help_title),
        color = MaterialTheme.colors.onPrimary,
    )
}
