package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

/**
 * Pay-order message, read from string resources each time it composes.
 */
val lambda10: @Composable () -> Unit = {
    Text(stringResource(R.string.msg_pay_order))
}
