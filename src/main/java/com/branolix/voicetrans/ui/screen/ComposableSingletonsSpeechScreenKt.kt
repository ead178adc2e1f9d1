/*
 * Holds composable lambdas for the speech screen's title, three action icons and a confirm-button
 * label. Each is kept in a top-level val, so the lambda is built once and can be passed as slot
 * content wherever it is needed.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Save
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

/**
 * Tinted onPrimary like priceTitle, the title text in priceTopBar's TopAppBar.
 */
val speechTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.speech_title), color = MaterialTheme.colors.onPrimary)
}

/**
 * The onPrimary tint keeps the icon readable on primary-coloured surfaces. The contentDescription
 * is a fixed English string, not a string resource, so it does not follow the device locale.
 */
val speechDrawerIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.List,
        contentDescription = "Drawer Show",
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * Icons.Default is the same icon set as Icons.Filled, so all three icons share one style.
 */
val speechClearIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Brush,
        contentDescription = "Clear",
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * The contentDescription text is what accessibility services read, and what tests match when they
 * look nodes up by content description.
 */
val speechSaveIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Save,
        contentDescription = "Save",
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * Same content as priceConfirmText: confirm-button label, with a RowScope receiver for button
 * content slots.
 */
val speechConfirmText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.dialog_confirm_button))
}
