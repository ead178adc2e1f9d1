/*
 * Holds composable lambdas, stored as top-level values, for a price screen: two top app bars, a
 * back button, a heading, text labels and a credit-card icon. Both bars and the back button route
 * to Screen.Account through VoiceRouter.navigateTo. The lambdas with a RowScope receiver fit
 * button content slots. The others fit plain slots such as TopAppBar's title.
 */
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

/**
 * Reads the price_title resource, so the text follows the app's string resources; priceHeading
 * shows the same string with heading styling.
 */
internal val priceTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.price_title),
        color = MaterialTheme.colors.onPrimary
    )
}

/**
 * The content description is the fixed string "Back", unlike the texts here, which come from
 * resources.
 */
internal val priceBackIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * The back arrow calls navigateTo(Screen.Account), so its target is always Account.
 */
internal val priceBackButton: @Composable () -> Unit = {
    IconButton(onClick = {
        VoiceRouter.navigateTo(Screen.Account)
    }) {
        // Reuses priceBackIcon, where literalPriceTopBar writes the same Icon inline.
        priceBackIcon()
    }
}

/**
 * Label for the WeChat payment option, read from payment_wechat.
 */
internal val wechatPaymentText: @Composable () -> Unit = {
    Text(stringResource(R.string.payment_wechat))
}

/**
 * Built from priceTitle and priceBackButton; the empty actions slot leaves the bar without trailing
 * buttons.
 */
internal val priceTopBar: @Composable () -> Unit = {
    TopAppBar(
        title = priceTitle,
        navigationIcon = priceBackButton,
        actions = {}
    )
}

/**
 * The RowScope receiver lets this be passed as button content; priceCancelText and payButtonText
 * share this shape.
 */
internal val priceConfirmText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.dialog_confirm_button))
}

internal val priceCancelText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.dialog_cancel_button))
}

/**
 * Unlike priceTopBar, this bar uses a literal "Price" title.
 */
internal val literalPriceTopBar: @Composable () -> Unit = {
    TopAppBar(
        title = { Text("Price") },
        navigationIcon = {
            IconButton(onClick = { VoiceRouter.navigateTo(Screen.Account) }) {
                // Same icon, description and tint as priceBackIcon.
                Icon(
                    Icons.Default.ArrowBack,
                    contentDescription = "Back",
                    tint = MaterialTheme.colors.onPrimary
                )
            }
        }
    )
}

/**
 * Bold, 18sp and tinted primary, where priceTitle is tinted onPrimary.
 */
internal val priceHeading: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.price_title),
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        color = MaterialTheme.colors.primary
    )
}

internal val payOrderText: @Composable () -> Unit = {
    Text(stringResource(R.string.msg_pay_order))
}

/**
 * Pay action label, with the same RowScope shape as priceConfirmText.
 */
internal val payButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.pay_btn))
}

/**
 * Takes its icon from the Outlined set, while the back arrows use Icons.Default.
 */
internal val creditCardIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.CreditCard, "null")
}
