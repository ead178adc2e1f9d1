/*
 * Composable that emits nothing, leaving the slot it fills blank.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.runtime.Composable

@Composable
internal fun DocumentEmptyContent() {
}
