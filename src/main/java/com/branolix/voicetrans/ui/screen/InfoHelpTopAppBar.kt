/*
 * Assembles the help screen's Material top bar from separately defined title, navigation button
 * and action composables.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable

/**
 * 帮助页顶部应用栏
 */
@Composable
fun InfoHelpTopAppBar() {
    TopAppBar(
        title = { InfoHelpTitle() },
        navigationIcon = { InfoHelpNavigationButton() },
        actions = { InfoHelpTopBarActions() }
    )
}
