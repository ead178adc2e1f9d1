/*
 * Builds the navigation drawer's content with Jetpack Compose: a header row, a divider, one
 * navigation row per screen, an exit row and a theme switch, all stacked top to bottom. AppDrawer
 * takes the current Screen and checks it against each row's target to decide which row is
 * highlighted. Each row's click first calls VoiceRouter.navigateTo with its Screen and then calls
 * closeDrawerAction, so the drawer closes after every pick. The theme switch reads and writes the
 * VoiceThemeSettings.isDarkThemeEnabled flag directly. The preview functions wrap each piece in
 * VoiceTransTheme so that MaterialTheme colors and typography resolve.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.HelpCenter
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Speaker
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.branolix.voicetrans.MainActivity
import com.branolix.voicetrans.R
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.theme.VoiceThemeSettings
import com.branolix.voicetrans.ui.theme.VoiceTransTheme

/**
 * Draws a full-width row holding a menu icon and the app name from resources, placed above the
 * drawer's divider.
 */
@Composable
fun AppDrawerHeader() {
    Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
    ) {
        // The vector is tinted with onSurface so that it keeps its contrast in both the light and
        // the dark theme.
        Image(
                imageVector = Icons.Filled.Menu,
                contentDescription = "Drawer Header Menu",
                modifier = Modifier.padding(16.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
        )
        // The row aligns its children to the top, so the text is centered on its own to sit level
        // with the padded 16dp icon.
        Text(text = stringResource(id = R.string.app_name), modifier = Modifier.align(Alignment.CenterVertically))
    }
}

/**
 * Renders the header inside the app theme; without the wrapper, MaterialTheme would fall back to
 * its default colors.
 */
@Preview
@Composable
fun AppDrawerHeaderPreview() {
    VoiceTransTheme {
        AppDrawerHeader()
    }
}


/**
 * Draws one tappable drawer row; isSelected only changes colors, and the caller supplies both the
 * selected state and the click action.
 */
@Composable
fun ScreenNavigationButton(
        icon: ImageVector,
        label: String,
        isSelected: Boolean,
        onClick: () -> Unit,
) {

    val colors = MaterialTheme.colors

    // A selected row gets an opaque primary-colored icon and label on a 12% primary tint, while an
    // unselected row uses onSurface at 60% on the plain surface color.
    val imageAlpha = if (isSelected) 1f else 0.6f
    val textColor = if (isSelected) colors.primary else colors.onSurface.copy(alpha = 0.6f)
    val background = if (isSelected) colors.primary.copy(alpha = 0.12f) else colors.surface

    // Only the start, top and end sides are padded, so a stack of rows is separated by 8dp gaps
    // and the last row has no bottom margin.
    Surface(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp),
            shape = MaterialTheme.shapes.small,
            color = background,
    ) {
        // clickable comes before the padding in the chain, so the 4dp padding is part of the tap
        // area.
        Row(
                modifier = Modifier
                        .clickable(
                                onClick = onClick,
                        )
                        .fillMaxWidth()
                        .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
        ) {
            // In an unselected row, the tint already carries 0.6 alpha and the image alpha
            // multiplies it again, so the icon ends up near 0.6 × 0.6 = 0.36 opacity, fainter than
            // the label.
            Image(
                    imageVector = icon,
                    contentDescription = "Screen Navigation Button",
                    colorFilter = ColorFilter.tint(textColor),
                    alpha = imageAlpha
            )

            Spacer(modifier = Modifier.width(width = 16.dp))
            // fillMaxWidth lets the label take the rest of the row after the icon and the 16dp
            // spacer.
            Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    style = MaterialTheme.typography.body2
            )
        }
    }

}


/**
 * Shows a row in its selected state with a no-op click, so only the highlighted colors can be
 * checked.
 */
@Preview
@Composable
fun ScreenNavigationButtonPreview() {
    VoiceTransTheme {
        ScreenNavigationButton(
                icon = Icons.Filled.Speaker,
                label = "Speech recognition",
                isSelected = true,
                onClick = {}
        )
    }
}


/**
 * Draws a labeled Switch bound to the global dark-theme flag; flipping it writes the new value
 * straight to VoiceThemeSettings.
 */
@Composable
fun LightDarkThemeItem() {

    Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {
        // Giving the label weight 1f makes it fill the free width, which pushes the switch to the
        // end of the row.
        Text(
                text = stringResource(id = R.string.theme_switch),
                modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .padding(8.dp),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.body2
        )

        // The checked state is read from the flag on each composition rather than kept in local
        // state, so the switch always shows whatever the flag holds.
        Switch(
                checked = VoiceThemeSettings.isDarkThemeEnabled,
                onCheckedChange = { VoiceThemeSettings.isDarkThemeEnabled = it },
                modifier = Modifier
                        .padding(
                                start = 8.dp,
                                end = 8.dp
                        )
                        .align(Alignment.CenterVertically)
        )
    }
}


@Preview
@Composable
fun LightDarkThemePreview() {
    VoiceTransTheme {
        LightDarkThemeItem()
    }
}


/**
 * Assembles the full drawer; context supplies exitApp for the last row, currentScreen picks the
 * highlighted row, and closeDrawerAction runs after every row's own action.
 */
@Composable
fun AppDrawer(
        context: MainActivity,
        currentScreen: Screen,
        closeDrawerAction: () -> Unit
) {
    Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        AppDrawerHeader()
        Divider(color = MaterialTheme.colors.onSurface.copy(alpha = 0.2f))
        // Each navigation row follows the same pattern: it is selected when currentScreen equals
        // its Screen, and a click routes to that Screen and then closes the drawer. For example,
        // with currentScreen set to Screen.Speech, only the second row is highlighted.
        ScreenNavigationButton(
                icon = Icons.Filled.Speaker,
                label = stringResource(id = R.string.drawer_recognition),
                isSelected = currentScreen == Screen.Translation,
                onClick = {
                    VoiceRouter.navigateTo(Screen.Translation)
                    closeDrawerAction()
                }
        )
        ScreenNavigationButton(
                icon = Icons.Filled.RecordVoiceOver,
                label = stringResource(id = R.string.speech_title),
                isSelected = currentScreen == Screen.Speech,
                onClick = {
                    VoiceRouter.navigateTo(Screen.Speech)
                    closeDrawerAction()
                }
        )
        ScreenNavigationButton(
                icon = Icons.Filled.Language,
                label = stringResource(id = R.string.drawer_language),
                isSelected = currentScreen == Screen.Languages,
                onClick = {
                    VoiceRouter.navigateTo(Screen.Languages)
                    closeDrawerAction()
                }
        )
        ScreenNavigationButton(
                icon = Icons.Filled.Folder,
                label = stringResource(id = R.string.drawer_document),
                isSelected = currentScreen == Screen.Document,
                onClick = {
                    VoiceRouter.navigateTo(Screen.Document)
                    closeDrawerAction()
                }
        )
        ScreenNavigationButton(
                icon = Icons.Filled.Lock,
                label = stringResource(id = R.string.drawer_secret),
                isSelected = currentScreen == Screen.Account,
                onClick = {
                    VoiceRouter.navigateTo(Screen.Account)
                    closeDrawerAction()
                }
        )
        ScreenNavigationButton(
                icon = Icons.Filled.Info,
                label = stringResource(id = R.string.drawer_privacy),
                isSelected = currentScreen == Screen.InfoToRead,
                onClick = {
                    VoiceRouter.navigateTo(Screen.InfoToRead)
                    closeDrawerAction()
                }
        )
        ScreenNavigationButton(
                icon = Icons.Filled.HelpCenter,
                label = stringResource(id = R.string.drawer_help),
                isSelected = currentScreen == Screen.InfoToHelp,
                onClick = {
                    VoiceRouter.navigateTo(Screen.InfoToHelp)
                    closeDrawerAction()
                }
        )
        // The exit row has no matching Screen, so it is never highlighted, and it calls exitApp on
        // the activity before closing the drawer.
        ScreenNavigationButton(
                icon = Icons.Filled.ExitToApp,
                label = stringResource(id = R.string.drawer_exit),
                isSelected = false,
                onClick = {
                    context.exitApp()
                    closeDrawerAction()
                }
        )
        // The theme switch sits after all navigation rows, at the bottom of the column.
        LightDarkThemeItem()
    }
}


/**
 * Previews the whole drawer with Translation selected; it passes a newly constructed MainActivity
 * and an empty close action, and nothing is clicked while previewing.
 */
@Preview
@Composable
fun AppDrawerPreview() {
    VoiceTransTheme {
        AppDrawer(
                context = MainActivity(),
                currentScreen = Screen.Translation,
                closeDrawerAction = {}
        )
    }
}
