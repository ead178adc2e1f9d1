/*
 * Holds two composable lambdas for screen slots: one that draws nothing, and a title drawn in the
 * theme's onPrimary colour.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

object ComposableSingletonsDocEditScreenKt {
    // Empty slot content
    internal val emptyContent: @Composable () -> Unit = {}

    internal val title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.document_edit), color = MaterialTheme.colors.onPrimary)
    }
}
