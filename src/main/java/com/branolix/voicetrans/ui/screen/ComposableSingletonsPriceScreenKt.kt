package com.branolix.voicetrans.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.branolix.voicetrans.R
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

internal val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.price_title),
        color = MaterialTheme.colors.onPrimary
    )
}

internal val lambda2: @Composable () -> Unit = {
    Icon(
        Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * The back arrow calls navigateTo(Screen.Account), so its target is always Account.
 */
internal val lambda3: @Composable () -> Unit = {
    IconButton(onClick = {
        VoiceRouter.navigateTo(Screen.Account)
    }) {
        lambda2()
    }
}

/**
 * Label for the WeChat payment option, read from string resources.
 */
internal val lambda4: @Composable () -> Unit = {
    Text(stringResource(R.string.payment_wechat))
}

/**
 * Built from lambda1 and lambda3; the empty actions slot leaves the bar without trailing buttons.
 */
internal val lambda5: @Composable () -> Unit = {
    TopAppBar(
        title = lambda1,
        navigationIcon = lambda3,
        actions = {}
    )
}

/**
 * The RowScope receiver lets this be passed as button content; lambda7 and lambda11 share this
 * shape.
 */
internal val lambda6: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.dialog_confirm_button))
}

internal val lambda7: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.dialog_cancel_button))
}

/**
 * Unlike lambda5, this bar uses a literal "Price" title.
 */
internal val lambda8: @Composable () -> Unit = {
    TopAppBar(
        title = { Text("Price") },
        navigationIcon = {
            IconButton(onClick = { VoiceRouter.navigateTo(Screen.Account) }) {
                Icon(
                    Icons.Default.ArrowBack,
                    contentDescription = "Back",
                    tint = MaterialTheme.colors.onPrimary
                )
            }
        }
    )
}

internal val lambda9: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.price_title),
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        color = MaterialTheme.colors.primary
    )
}

internal val lambda10: @Composable () -> Unit = {
    Text(stringResource(R.string.msg_pay_order))
}

internal val lambda11: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.pay_btn))
}

/**
 * The content description is the four-letter string "null", not a Kotlin null.
 */
internal val lambda12: @Composable () -> Unit = {
    Icon(Icons.Outlined.CreditCard, "null")
}
