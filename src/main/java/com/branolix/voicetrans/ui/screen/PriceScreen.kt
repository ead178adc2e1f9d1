/*
 * Shows the plan purchase screen: a horizontal row of priced plans, a payment gateway choice, the
 * selected total with a buy button, and a plan description. PriceScreen reads the plan list from
 * MainViewModel, sorts it and passes it to PriceContent. PriceContent writes the user's picks back
 * into the view model's selectedPlan and payGateway fields. The buy button calls
 * createSubscription, and a confirmation dialog is shown while the view model's payConfirmDialog
 * flag is true; its confirm button hands off to the activity's payOrder, and back presses route to
 * the Account screen.
 */
package com.branolix.voicetrans.ui.screen

import android.icu.text.NumberFormat
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.branolix.voicetrans.MainActivity
import com.branolix.voicetrans.R
import com.branolix.voicetrans.domain.model.PaymentGateway
import com.branolix.voicetrans.domain.model.PriceItem
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.components.ShowDialog
import com.branolix.voicetrans.vm.MainViewModel

/**
 * Needs the activity itself, not just a Context, because the confirm button calls
 * MainActivity.payOrder directly.
 */
@Composable
fun PriceScreen(context: MainActivity, viewModel: MainViewModel) {
    // Intercepts the system back press so it opens the Account screen through VoiceRouter instead
    // of the default back behaviour.
    BackHandler {
        VoiceRouter.navigateTo(Screen.Account)
    }
    Scaffold(topBar = {
        TopAppBar(title = { Text(stringResource(R.string.app_name)) }, navigationIcon = priceBackButton)
    }) {
        // Both the plan content and the confirmation dialog are skipped while the list is empty,
        // which also keeps PriceContent's priceItems[0] lookup from running on an empty list.
        if (viewModel.priceList.size > 0) {
            // Most expensive plans first
            PriceContent(viewModel, viewModel.priceList.sortedByDescending { it.price }) {
                // Buy only starts subscription creation here; the dialog below appears when
                // payConfirmDialog becomes true.
                viewModel.createSubscription()
            }
            if (viewModel.payConfirmDialog) {
                // Dismissing by tapping outside does the same as Cancel: it clears the pending
                // subscriptions and lowers the flag.
                AlertDialog(onDismissRequest = {
                    viewModel.clearSubscriptions()
                    viewModel.payConfirmDialog = false
                },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.payConfirmDialog = false
                            context.payOrder()
                        }) {
                            // On OK the flag is lowered before payOrder runs, so the dialog leaves
                            // the composition on the next recomposition whatever payOrder does.
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = {
                            viewModel.clearSubscriptions()
                            viewModel.payConfirmDialog = false
                        }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    }, title = { Text(viewModel.actionState.title) },
                    text = { Text(stringResource(R.string.pay_btn)) })
            }
        }
        // Rendered outside the size check, so the shared dialog can still appear while no plans
        // are loaded.
        ShowDialog(viewModel)
    }
}

/**
 * ListItem is an experimental Material API, which is why the opt-in is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PriceContent(
    viewModel: MainViewModel,
    priceItems: List<PriceItem>,
    onBuyClick: () -> Unit
) {
    ConstraintLayout {
        // The refs are declared in a different order from the on-screen stacking, which is
        // priceRow, then gatewayCard, then totalCard, then description.
        val (priceRow, description, gatewayCard, totalCard) = createRefs()
        LazyRow(modifier = Modifier.constrainAs(priceRow) {
            top.linkTo(parent.top, 5.dp)
        }) {
            // Items are looked up by index, so the cards follow the order of priceItems, highest
            // price first when called from PriceScreen.
            items(priceItems.size) {
                val item = priceItems[it]
                val shape = RoundedCornerShape(14.dp)
                Card(
                    modifier = Modifier
                        .padding(5.dp)
                        .width(150.dp)
                        .height(100.dp)
                        .clickable {
                            // Tapping a card only stores the item; the highlighted border and the
                            // total below both recompute from selectedPlan.
                            viewModel.selectedPlan = item
                        },
                    shape = shape,
                    border = BorderStroke(
                        1.dp,
                        if (viewModel.selectedPlan == item) Color(0xffff502f) else Color.LightGray
                    ),
                    elevation = 5.dp,
                ) {
                    Column(
                        modifier = Modifier
                            .padding(5.dp)
                            .padding(top = 10.dp)
                    ) {
                        Text(
                            text = item.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 5.dp),
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = 20.sp)
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Prices are held in hundredths, so dividing by 100 gives the amount;
                            // for example, a price of 1990 is formatted as 19.90 in the device
                            // locale's currency.
                            val format = NumberFormat.getCurrencyInstance()
                            // The regular price is drawn struck through, next to the promotional
                            // price.
                            Text(
                                text = format.format(item.price.toDouble() / 100),
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = Color(0xff414141),
                                textDecoration = TextDecoration.LineThrough,
                                style = TextStyle(fontSize = 16.sp)
                            )
                            // Shows promote_price, the amount the total below is based on; for
                            // example, 990 becomes 9.90.
                            Text(
                                text = NumberFormat.getCurrencyInstance()
                                    .format(item.promote_price / 100.0),
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = Color(0xffff502f),
                                style = TextStyle(color = Color.Green, fontSize = 18.sp)
                            )
                        }
                    }
                }
            }
        }
        Card(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .constrainAs(gatewayCard) {
                    top.linkTo(priceRow.bottom, 5.dp)
                },
            shape = RoundedCornerShape(4.dp)
        ) {
            Column {
                // The WeChat row labels itself with the enum constant's name, while the Alipay row
                // uses a string resource.
                ListItem(icon = { Icon(Icons.Default.ShoppingCart, contentDescription = null) },
                    singleLineSecondaryText = false,
                    text = { Text(text = PaymentGateway.WECHAT_PAY.name) },
                    trailing = {
                        RadioButton(
                            selected = viewModel.payGateway == PaymentGateway.WECHAT_PAY,
                            onClick = { viewModel.payGateway = PaymentGateway.WECHAT_PAY }
                        )
                    },
                    modifier = Modifier.clickable { })
                ListItem(icon = creditCardIcon,
                    singleLineSecondaryText = false,
                    text = { Text(text = stringResource(R.string.payment_alipay)) },
                    trailing = {
                        RadioButton(
                            selected = viewModel.payGateway == PaymentGateway.ALIPAY,
                            onClick = { viewModel.payGateway = PaymentGateway.ALIPAY }
                        )
                    },
                    modifier = Modifier.clickable { })
            }
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(totalCard) { top.linkTo(gatewayCard.bottom, 10.dp) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // If no plan has been selected, 0 is formatted, so the total reads as zero in the
                // locale currency.
                Text(
                    stringResource(
                        R.string.price_selected,
                        NumberFormat.getCurrencyInstance().format(
                            viewModel.selectedPlan?.run { promote_price.toDouble() / 100 } ?: 0
                        )
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    color = Color(0xffff502f)
                )
                // Tapping this button calls the callback passed in by the caller; in PriceScreen
                // that is createSubscription.
                Button(
                    onClick = onBuyClick,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .background(MaterialTheme.colors.primary, RoundedCornerShape(10.dp))
                ) {
                    Text(stringResource(R.string.pay_btn))
                }
            }
        }
        // Shows the description of the first item in the list it receives, which from PriceScreen
        // is the highest-priced plan, whatever plan is selected. It throws if priceItems is empty.
        Text(
            text = priceItems[0].description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .constrainAs(description) { top.linkTo(totalCard.bottom, 5.dp) }
        )
    }
}
