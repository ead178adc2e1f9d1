/*
 * Draws one language as a row: its flag, its display name, and an action button that hands the
 * model and action back to the caller. The name follows the device's default locale, read each
 * time the row composes. The Add or Delete icon follows the action, but the button is enabled and
 * drawn only when the model's can_delete is true, so the callback cannot fire for other models.
 */
package com.branolix.voicetrans.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.branolix.voicetrans.domain.model.LangAction
import com.branolix.voicetrans.domain.model.LanguageModel
import java.util.Locale

@Composable
fun LanguageItem(
    model : LanguageModel,
    action: LangAction,
    onLangActionChange: (LanguageModel, LangAction) -> Unit
) {
    // The language code drops the region, so for example zh_CN and zh_TW both give "zh" and take
    // the local name below.
    val localeLanguage = Locale.getDefault().language

    // Chinese locales show the local name, all others the international one
    val language_name = if(localeLanguage == "zh"){
        model.name_local
    }else{
        model.name_intl
    }

    val cornerShape = RoundedCornerShape(4.dp)
    // Any action other than LANG_ADD shows the Delete icon.
    val actionIcon = if(action == LangAction.LANG_ADD){
        Icons.Filled.Add
    }else{
        Icons.Filled.Delete
    }

    // IntrinsicSize.Min makes the row as tall as its tallest child, which lets each child center
    // vertically. SpaceBetween pushes the button to the far end.
    Row(
        modifier = Modifier
            .padding(8.dp)
            .shadow(elevation = 1.dp, shape = cornerShape)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(MaterialTheme.colors.surface, shape = cornerShape),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        LangIcon(
            Modifier.align(Alignment.CenterVertically)
                .padding(
                    top = 0.dp,
                    start = 16.dp,
                    bottom = 0.dp,
                    end = 16.dp
                ),
            model.flag,
            40.dp,
            1.dp
        )
        // Long names are cut to a single line.
        Text(
            text = language_name,
            Modifier.align(Alignment.CenterVertically),
            maxLines = 1,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.15.sp
            ),
            color = MaterialTheme.colors.onSurface
        )

        // The click passes back exactly the model and action this row received; the caller decides
        // what they mean.
        IconButton(
            onClick = { onLangActionChange(model, action) },
            modifier = Modifier.align(Alignment.CenterVertically),
            enabled = model.can_delete
        ) {
            // When can_delete is false, the disabled button still takes its place in the row but
            // shows nothing.
            if(model.can_delete){
                Icon(imageVector = actionIcon, contentDescription = "Icon Action", tint = MaterialTheme.colors.onSurface)
            }
        }
    }
}

@Preview
@Composable
private fun LanguageItemPreview() {
}
