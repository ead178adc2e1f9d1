package com.branolix.voicetrans.ui.screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

/**
 * Price screen title, coloured onPrimary like the other app bar titles.
 */
val lambda1: @Composable () -> Unit = {
    Text(stringResource(R.string.price_title), color = MaterialTheme.colors.onPrimary)
}
