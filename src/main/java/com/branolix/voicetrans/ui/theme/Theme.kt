/*
 * Picks the Material palette from one process-wide Compose state flag and wraps the content in
 * MaterialTheme. Because the flag is backed by mutableStateOf, VoiceTransTheme reads it during
 * composition and recomposes whenever it changes.
 */
package com.branolix.voicetrans.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.colorResource
import com.branolix.voicetrans.R

// 深色主题开关（Compose 状态，切换后整个应用重组）
object VoiceThemeSettings {
    /**
     * Starts false, so each new process begins with the light palette.
     */
    var isDarkThemeEnabled by mutableStateOf(false)
}

// 应用主题：按开关选择深色或浅色配色
@Composable
fun VoiceTransTheme(content: @Composable () -> Unit) {
    // The dark palette uses the lighter purple_200 and teal_200; the light palette uses purple_500
    // and teal_700. purple_700 is the variant in both.
    val colors = if (VoiceThemeSettings.isDarkThemeEnabled) {
        darkColors(
            primary = colorResource(R.color.purple_200),
            primaryVariant = colorResource(R.color.purple_700),
            secondary = colorResource(R.color.teal_200)
        )
    } else {
        lightColors(
            primary = colorResource(R.color.purple_500),
            primaryVariant = colorResource(R.color.purple_700),
            secondary = colorResource(R.color.teal_700)
        )
    }
    MaterialTheme(colors = colors, content = content)
}
