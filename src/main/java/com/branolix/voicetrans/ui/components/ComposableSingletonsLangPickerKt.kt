/*
 * Holds a single reusable composable lambda that renders nothing.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLangPickerKt {

    val emptyContent: @Composable (() -> Unit) = {
    }

}
