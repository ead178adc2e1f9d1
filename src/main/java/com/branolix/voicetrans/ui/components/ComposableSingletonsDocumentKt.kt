/*
 * Provides one reusable composable lambda that draws the outlined edit-note icon with a fixed
 * content description for accessibility services.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDocumentKt {

    val documentIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Outlined.EditNote,
            contentDescription = "文件"
        )
    }

}
