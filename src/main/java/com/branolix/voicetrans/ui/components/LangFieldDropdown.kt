/*
 * Shows a read-only dropdown field for choosing one language from a list, labelled in Chinese
 * names when the device language is Chinese and international names otherwise. The composable
 * keeps its own expanded flag and current choice. A menu click updates that choice, closes the
 * menu and reports the pick, tagged with the given LangAction, through onLangSelected.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.material.DropdownMenuItem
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
import androidx.compose.ui.tooling.preview.Preview
import com.branolix.voicetrans.domain.model.LangAction
import com.branolix.voicetrans.domain.model.LanguageModel
import java.util.Locale

@Composable
fun LangFieldDropdown(
    labelName: String,
    langList: List<LanguageModel>,
    selectedLang: LanguageModel,
    langAction: LangAction,
    modifier: Modifier,
    onLangSelected: (LanguageModel,LangAction) -> Unit
) {
    var langExpanded by remember { mutableStateOf(false) }
    // Seeded once from selectedLang; since remember has no key, a different selectedLang passed on
    // recomposition does not replace the shown choice.
    var currentLang by remember { mutableStateOf(selectedLang) }
    // Only the language code is compared, so any Chinese locale such as zh-TW yields "zh" and
    // shows name_local.
    val locale = Locale.getDefault().language
    ExposedDropdownMenuBox(
        expanded = langExpanded,
        onExpandedChange = { langExpanded = !langExpanded },
        modifier = modifier
    ) {

        TextField(
            value = if (locale == "zh") currentLang.name_local else currentLang.name_intl,
            onValueChange = {},
            readOnly = true, // Makes the text field non-editable
            enabled = false,
            label = { Text(labelName) },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = langExpanded)
            },
            colors = ExposedDropdownMenuDefaults.textFieldColors()
        )
        ExposedDropdownMenu(
            expanded = langExpanded,
            onDismissRequest = { langExpanded = false },
        ) {
            // The click stores the pick before calling back, so the field shows the new language
            // even if the caller ignores it.
            langList.forEach { langItem ->
                DropdownMenuItem(onClick = {
                    currentLang = langItem
                    langExpanded = false
                    onLangSelected(currentLang, langAction) // Notify selection
                }) {
                    Text(text =
                    if (locale == "zh") langItem.name_local
                    else langItem.name_intl
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TextDropdownPreview() {

}
