/*
 * Shows the account screen: a top bar with a pricing action and an add action, a list of the view
 * model's premium secrets, and a dialog for entering a new one. AccountScreen filters and sorts
 * viewModel.secretList and hands the result to SecretContent. SecretContent draws one card per
 * secret and reports trash clicks back to viewModel.onTrashSecret. The add dialog's visibility is
 * driven by viewModel.addSecretClosed, which the Add action clears and the dismiss and cancel
 * paths set again, while the typed text lives in local state here.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Payment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.branolix.voicetrans.R
import com.branolix.voicetrans.domain.model.MyPrefModel
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.components.ShowDialog
import com.branolix.voicetrans.vm.MainViewModel

/**
 * Composes the whole screen from MainViewModel, reading secretList and addSecretClosed during
 * composition and writing addSecretClosed directly from its click handlers.
 */
@Composable
fun AccountScreen(viewModel: MainViewModel) {
    // Text of the add dialog's field. It is remembered at screen level rather than inside the
    // dialog, so it survives the dialog being closed and reopened while the screen stays composed.
    // It starts empty.
    var newSecret by remember {
        mutableStateOf("")
    }
    // The content slot recomputes the filtered, sorted list each time it recomposes, then emits
    // the list, the dialog from ShowDialog and the add dialog.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsAccountScreenKt.title,
                navigationIcon = ComposableSingletonsAccountScreenKt.backButton,
                actions = {
                    IconButton(onClick = {
                        VoiceRouter.navigateTo(Screen.Pricelist)
                    }) {
                        // Tapping this navigates through VoiceRouter to the Pricelist screen. The
                        // icon has no content description.
                        Icon(
                            Icons.Filled.Payment, contentDescription = null,
                            tint = MaterialTheme.colors.onSecondary
                        )
                    }
                    IconButton(onClick = {
                        viewModel.addSecretClosed = false
                    }) {
                        // Opens the add dialog by clearing addSecretClosed; the dialog below is
                        // composed only while that flag is false.
                        Icon(
                            Icons.Filled.Add, contentDescription = null,
                            tint = MaterialTheme.colors.onSecondary
                        )
                    }
                }
            )
        },
        content = {
            // Only premium secrets, expired ones first
            val secrets = viewModel.secretList
                .filter { it.isPremium }
                .sortedByDescending { it.expired }
            SecretContent(
                secrets = secrets,
                onTrashClick = viewModel::onTrashSecret
            )
            ShowDialog(viewModel = viewModel)
            if (!viewModel.addSecretClosed) {
                // Tapping outside or pressing back sets addSecretClosed, which removes the dialog
                // on the next composition.
                AlertDialog(
                    onDismissRequest = { viewModel.addSecretClosed = true },
                    confirmButton = {
                        val enabled = newSecret.isNotBlank()
                        TextButton(
                            onClick = {
                                viewModel.onAddSecret(newSecret)
                            },
                            enabled = enabled
                        ) {
                            // Confirm is enabled only when newSecret holds a non-whitespace
                            // character, so "  " keeps it disabled. onAddSecret receives the text
                            // exactly as typed, without trimming.
                            Text(
                                text = stringResource(R.string.dialog_confirm_button)
                            )
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { viewModel.addSecretClosed = true }) {
                            // Cancel closes the dialog the same way as dismissal and leaves
                            // newSecret unchanged.
                            Text(text = stringResource(R.string.dialog_cancel_button))
                        }
                    },
                    title = {
                        Text(text = stringResource(R.string.secret_title))
                    },
                    text = {
                        TextField(
                            value = newSecret,
                            onValueChange = {
                                // Every edit is kept, so the field can be cleared; blank input
                                // leaves the confirm button disabled.
                                newSecret = it
                            },
                            modifier = Modifier.padding(
                                horizontal = 8.dp,
                                vertical = 10.dp
                            ),
                            label = {
                                Text(text = stringResource(R.string.secret_code))
                            }
                        )
                    }
                )
            }
        }
    )
}

/**
 * ListItem is an experimental Material API, hence the opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SecretContent(
    secrets: List<MyPrefModel>,
    onTrashClick: (MyPrefModel) -> Unit
) {
    // Renders only what it is given, since filtering and order come from the caller.
    LazyColumn {
        // Items are addressed by index without keys, so each position shows whatever secret sits
        // at that index after the list changes.
        items(secrets.size) { index ->
            val item = secrets[index]
            Card(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = MaterialTheme.colors.surface
            ) {
                // Shows the secret on a single line, with the model's timeLeft text beneath it.
                ListItem(
                    icon = {
                        Icon(
                            Icons.Filled.Lock,
                            contentDescription = null
                        )
                    },
                    text = {
                        Text(
                            text = item.secret,
                            maxLines = 1
                        )
                    },
                    secondaryText = {
                        Text(text = item.timeLeft)
                    },
                    trailing = {
                        IconButton(onClick = { onTrashClick(item) }) {
                            // The trash button passes the whole MyPrefModel back, so the callback
                            // decides how it is removed.
                            Icon(
                                Icons.Filled.Delete,
                                contentDescription = null
                            )
                        }
                    }
                )
            }
        }
    }
}
