/*
 * Shows a bold heading above a scrollable list of languages, with each row rendered by
 * LanguageItem. Every row is given the add action, so the caller's callback receives the chosen
 * LanguageModel paired with LangAction.LANG_ADD.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.branolix.voicetrans.domain.model.LangAction
import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.ui.theme.VoiceTransTheme

@Composable
fun LangPicker(langs: List<LanguageModel>, onLangSelect: (LanguageModel, LangAction) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Language Chooser",
            modifier = Modifier.padding(8.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // LazyColumn composes only the rows on screen, so a long language list scrolls without
        // composing every entry.
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Rows are looked up by index with no keys, so when languages are inserted or removed,
            // each row's state follows its position rather than its language.
            items(langs.size) { index ->
                LanguageItem (model = langs[index], action = LangAction.LANG_ADD, onLangActionChange = onLangSelect)
            }
        }
    }

}

@Preview(showBackground = false, widthDp = 300, heightDp = 300)
@Composable
fun LangPickerPreview() {
    VoiceTransTheme {

    }
}
