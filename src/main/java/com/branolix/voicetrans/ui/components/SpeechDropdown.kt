/*
 * Two read-only dropdown pickers for speech settings, each built from a Material exposed dropdown
 * box with a text field and a menu. Each keeps two pieces of remembered state: whether its menu is
 * open and which item is selected. Tapping the box toggles the menu, and a tap outside closes it.
 * Picking an entry stores it, closes the menu and then passes the new value to the caller's
 * callback. The key picker reports a copy of the given SpeechTrans with its locale replaced, while
 * the locale picker reports the chosen SpeechLocale itself.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.branolix.voicetrans.domain.model.SpeechLocale
import com.branolix.voicetrans.domain.model.SpeechTrans

@ExperimentalMaterialApi
@Composable
fun SpeechKeyDropdown(
    labelName: String,
    keyList: Set<String>,
    selectedKey: SpeechTrans,
    modifier: Modifier,
    onKeySelected: (SpeechTrans) -> Unit
) {
    var keyExpanded by remember { mutableStateOf(false) }
    // The remembered value is only taken from selectedKey on first composition, so a different
    // selectedKey passed later does not replace it; only menu picks change it.
    var selectedKeyState by remember {
        mutableStateOf(selectedKey)
    }

    // Clicking the box flips the flag, so a second click closes the menu again.
    ExposedDropdownMenuBox(
        expanded = keyExpanded,
        onExpandedChange = {
            keyExpanded = !keyExpanded
        },
        modifier = modifier
    ) {
        // With readOnly and an empty onValueChange, the shown text changes only through a menu
        // pick.
        TextField(
            value = selectedKeyState.locale,
            onValueChange = {

            },
            readOnly = true,
            label = { Text(labelName) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = keyExpanded) },
            colors = ExposedDropdownMenuDefaults.textFieldColors()
        )
        ExposedDropdownMenu(
            expanded = keyExpanded,
            onDismissRequest = {
                keyExpanded = false
            }
        ) {
            // Menu entries follow keyList's iteration order, one per distinct string.
            keyList.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        // A copy with the new key is kept and reported, so the field shows it and
                        // the caller's object stays as it is.
                        selectedKeyState = selectedKeyState.copy(locale = item)
                        keyExpanded = false
                        onKeySelected(selectedKeyState)
                    }
                ) {
                    Text(text = item)
                }
            }
        }
    }
}

/**
 * localeList must hold at least one item, since its first item is read as the starting selection;
 * that default is not reported to onLocaleSelected until the user picks.
 */
@ExperimentalMaterialApi
@Composable
fun SpeechLocaleItemDropdown(
    labelName: String,
    localeList: List<SpeechLocale>,
    modifier: Modifier,
    onLocaleSelected: (SpeechLocale) -> Unit
) {
    var localeExpanded by remember { mutableStateOf(false) }
    var selectedLocale by remember {
        mutableStateOf(localeList[0])
    }

    ExposedDropdownMenuBox(
        expanded = localeExpanded,
        onExpandedChange = {
            localeExpanded = !localeExpanded
        },
        modifier = modifier
    ) {
        TextField(
            value = selectedLocale.localName,
            onValueChange = { },
            readOnly = true,
            label = { Text(labelName) },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = localeExpanded)
            },
            colors = ExposedDropdownMenuDefaults.textFieldColors()
        )
        ExposedDropdownMenu(
            expanded = localeExpanded,
            onDismissRequest = {
                localeExpanded = false
            }
        ) {
            // Each entry shows localName, and the picked item is passed on as it is, with no copy.
            localeList.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        selectedLocale = item
                        localeExpanded = false
                        onLocaleSelected(item)
                    }
                ) {
                    Text(text = item.localName)
                }
            }
        }
    }
}
