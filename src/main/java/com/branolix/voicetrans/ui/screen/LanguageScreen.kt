/*
 * Lists the view model's languages and sends each row's icon click, with LANG_REMOVE, to
 * viewModel.langActionClick. ShowDialog uses the same view model, and system back returns to the
 * translation screen.
 */
package com.branolix.voicetrans.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.branolix.voicetrans.domain.model.LangAction
import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.components.LanguageItem
import com.branolix.voicetrans.ui.components.ShowDialog
import com.branolix.voicetrans.ui.theme.VoiceTransTheme
import com.branolix.voicetrans.vm.MainViewModel

@Composable
fun LanguageScreen (viewModel: MainViewModel){
    BackHandler(onBack = {
        VoiceRouter.navigateTo(Screen.Translation)
    })

    // sortedBy on the Boolean can_delete puts false before true and keeps the original order
    // within each group. For example, [A(true), B(false), C(true)] is shown as B, A, C.
    Scaffold(topBar = {
        ComposableSingletonsLanguageScreenKt.topBar()
    }, content = {
        LanguageList(langs =  viewModel.langList.sortedBy { it.can_delete }, onLangIconClick = {
                lang, action -> viewModel.langActionClick(lang, action)
        })
        ShowDialog(viewModel)
    })
}

@Composable
fun LanguageList(langs: List<LanguageModel>, onLangIconClick: (LanguageModel, LangAction) -> Unit) {
    LazyColumn {
        // Every row gets LANG_REMOVE; onLangIconClick decides what that does for the clicked
        // language.
        items(langs.size) { index ->
            LanguageItem(langs[index], LangAction.LANG_REMOVE, onLangIconClick)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LanguageListPreview() {
    // viewModel() gets the MainViewModel from the preview's ViewModelStoreOwner.
    VoiceTransTheme(content = {
        LanguageScreen(viewModel())
    })
}
