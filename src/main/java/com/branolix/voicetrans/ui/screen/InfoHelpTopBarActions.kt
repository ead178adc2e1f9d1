package com.branolix.voicetrans.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver fits a top bar's actions slot, which takes RowScope content.
 */
@Composable
internal fun RowScope.InfoHelpTopBarActions() {
    // No actions for Info/Help screen
}
