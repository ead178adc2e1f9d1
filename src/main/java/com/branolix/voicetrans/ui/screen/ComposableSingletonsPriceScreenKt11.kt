package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.runtime.Composable

/**
 * The content description is the four-letter string "null", not a Kotlin null.
 */
val lambda11: @Composable () -> Unit = {
    Icon(Icons.Outlined.CreditCard, "null")
}
