/*
 * Holds the language screen's top app bar as composable lambdas stored in vals, built once per
 * object and shared by all callers. topBar puts the title, the back button and the add action into
 * a Material TopAppBar. The buttons use backIcon and addIcon as their content. A back click calls
 * LanguageNavigateBack, and the add action asks VoiceRouter to open Screen.PickLang.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

object ComposableSingletonsLanguageScreenKt {
    /**
     * Tinted onPrimary so the text stays readable on the bar's primary-coloured background.
     */
    internal val title: @Composable () -> Unit = {
        Text(stringResource(R.string.language_title), color = MaterialTheme.colors.onPrimary)
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, "Back", tint = MaterialTheme.colors.onPrimary)
    }

    internal val backButton: @Composable () -> Unit = {
        IconButton(onClick = { LanguageNavigateBack() }, content = backIcon)
    }

    internal val addIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Add, "Add", tint = MaterialTheme.colors.onPrimary)
    }

    /**
     * Takes a RowScope receiver because the actions slot of TopAppBar lays its children out in a
     * row.
     */
    internal val addAction: @Composable RowScope.() -> Unit = {
        IconButton(onClick = {
            VoiceRouter.navigateTo(Screen.PickLang)
        }, content = addIcon)
    }

    internal val topBar: @Composable () -> Unit = {
        TopAppBar(title = title, navigationIcon = backButton, actions = addAction)
    }

    /**
     * Draws nothing, for any slot that needs a composable but no content.
     */
    internal val emptyContent: @Composable () -> Unit = { }
}
