/*
 * Holds composable lambdas that are built once and reused as drawer content: a header, two
 * navigation buttons, a theme item and an empty slot.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAppDrawerKt {

    val header: @Composable (() -> Unit) = {
        AppDrawerHeader()
    }

    /**
     * The selection state is fixed: the first entry is always marked selected, and both click
     * handlers do nothing.
     */
    val navigationEntries: @Composable (() -> Unit) = {
        ScreenNavigationButton(
            icon = Icons.Filled.Home,
            label = "语音识别",
            isSelected = true,
            onClick = { }
        )
        ScreenNavigationButton(
            icon = Icons.Filled.AccountBox,
            label = "语言设置",
            isSelected = false,
            onClick = { }
        )
    }

    val themeItem: @Composable (() -> Unit) = {
        LightDarkThemeItem()
    }

    val emptyContent: @Composable (() -> Unit) = {

    }

}
