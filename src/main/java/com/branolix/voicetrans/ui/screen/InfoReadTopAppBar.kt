/*
 * Builds the terms page's top bar: a resource-based title and a back arrow, both tinted with the
 * theme's onPrimary color, plus an empty actions slot.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

/**
 * 法律条款页顶部应用栏：标题 + 返回
 */
@Composable
fun InfoReadTopAppBar() {
    TopAppBar(
        title = {
            Text(
                text = stringResource(id = R.string.tos_title),
                color = MaterialTheme.colors.onPrimary
            )
        },
        navigationIcon = {
            IconButton(onClick = { VoiceRouter.navigateTo(Screen.Translation) }) {
                // Back does not pop a history stack; the click handler above always sends the user
                // to the Translation screen through VoiceRouter.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back",
                    tint = MaterialTheme.colors.onPrimary
                )
            }
        },
        actions = {}
    )
}
