/*
 * Provides reusable composable lambdas for a dialog's confirm label and title, each showing a
 * localized string resource.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

internal object ComposableSingletonsDialogContentKt {

    /**
     * Because its receiver is RowScope, it can only be invoked inside row-scoped content.
     */
    val confirmText: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(id = R.string.dialog_confirm_button))
    }

    val title: @Composable (() -> Unit) = {
        Text(text = stringResource(id = R.string.dialog_title))
    }

}
