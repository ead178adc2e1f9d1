/*
 * Holds ready-made composable lambdas for the account screen: a title, several icons, a back
 * button, confirm and cancel button labels, and two field labels. Each is a single stored value,
 * so callers pass the same instance into composable slots. Text comes from string resources at
 * composition time. The onPrimary-tinted pieces share one color source with the title.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.branolix.voicetrans.R
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter

/**
 * Every member is a val, so each lambda is created once and reused on every composition.
 */
object ComposableSingletonsAccountScreenKt {
    /**
     * Drawn in onPrimary, the same color the back, purchase and add icons use.
     */
    internal val title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.secret_title), color = MaterialTheme.colors.onPrimary)
    }
    internal val verifiedIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Verified, contentDescription = "文件") }
    /**
     * No tint is passed here, unlike backIcon, purchaseIcon and addIcon.
     */
    internal val deleteIcon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, contentDescription = "Icon Action") }
    internal val backIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = MaterialTheme.colors.onPrimary) }
    /**
     * The back button always navigates to Screen.Translation rather than popping back. Its icon is
     * backIcon, so changing that lambda also changes this button.
     */
    internal val backButton: @Composable () -> Unit = { IconButton(onClick = { VoiceRouter.navigateTo(Screen.Translation) }, content = backIcon) }
    internal val purchaseIcon: @Composable () -> Unit = { Icon(Icons.Filled.ShoppingBag, contentDescription = "Purchase", tint = MaterialTheme.colors.onPrimary) }
    internal val addIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "Add", tint = MaterialTheme.colors.onPrimary) }
    /**
     * The RowScope receiver lets this lambda fill slots typed as RowScope content, such as a
     * Material Button's content.
     */
    internal val confirmText: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.dialog_confirm_button)) }
    internal val cancelText: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.dialog_cancel_button)) }

    /**
     * The label is resolved through stringResource, so it follows the active configuration's
     * resources.
     */
    internal val transIdLabel: @Composable () -> Unit = {
      Text(text = stringResource(R.string.transId))
    }

    internal val secretCodeLabel: @Composable () -> Unit  = {
      Text(text = stringResource(R.string.secret_code))
    }

}
