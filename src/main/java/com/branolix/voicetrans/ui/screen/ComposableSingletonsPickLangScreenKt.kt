/*
 * Holds the pieces of the language-picking screen's top bar as composable lambdas stored in vals.
 * topBar hands the bar to PickTopAppBar and routes its back click to Screen.Languages. title and
 * backIcon are tinted onPrimary to match the bar.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

object ComposableSingletonsPickLangScreenKt {
    /**
     * Back goes to Screen.Languages through the router rather than through a navigate-back call.
     */
    internal val topBar: @Composable () -> Unit = {
        PickTopAppBar(onBackClick = { VoiceRouter.navigateTo(Screen.Languages) })
    }

    internal val title: @Composable () -> Unit = {
        Text(stringResource(R.string.language_add_title), color = MaterialTheme.colors.onPrimary)
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, "Back", tint = MaterialTheme.colors.onPrimary)
    }
}
