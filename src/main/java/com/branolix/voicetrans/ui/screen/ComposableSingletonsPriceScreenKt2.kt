package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R

/**
 * Label for the WeChat payment option, read from string resources.
 */
val lambda2: @Composable () -> Unit = {
    Text(stringResource(R.string.payment_wechat))
}
