/*
 * Shows a screen listing languages from the view model's remote list that are not yet in its local
 * list, each row offering an add action. A click on a row's icon passes that row's model and
 * LANG_ADD straight to the view model's langActionClick. A dialog driven by the same view model is
 * drawn within the content. PickTopAppBar builds a top bar whose back button calls the supplied
 * callback.
 */
package com.branolix.voicetrans.ui.screen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable

import com.branolix.voicetrans.domain.model.LangAction
import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.ui.components.LanguageItem
import com.branolix.voicetrans.ui.components.ShowDialog
import com.branolix.voicetrans.vm.MainViewModel

@Composable
fun PickLangScreen(viewModel: MainViewModel) {
    Scaffold(
        topBar = ComposableSingletonsPickLangScreenKt.topBar,
        content = {
            //Remote languages that are not in the user's list yet
            val langList = viewModel.remoteLangList.filter {
                // Membership uses LanguageModel equality, and the filter reruns on each
                // recomposition of this content, scanning langList once per remote entry.
                !viewModel.langList.contains(it)
            }
            PickLangContent(
                langs = langList,
                onLangIconClick = viewModel::langActionClick
            )

            ShowDialog(viewModel = viewModel)
        }
    )
}

@Composable
internal fun PickTopAppBar(onBackClick: () -> Unit) {
    TopAppBar(
        title = ComposableSingletonsPickLangScreenKt.title,
        navigationIcon = {
            IconButton(onClick = onBackClick, content = ComposableSingletonsPickLangScreenKt.backIcon)
        }
    )
}


@Composable
private fun PickLangContent(
    langs: List<LanguageModel>,
    onLangIconClick: (LanguageModel, LangAction) -> Unit
) {
    LazyColumn {
        // Rows are built by index, and every row gets the same add action regardless of its model.
        items(langs.size) { index ->
            LanguageItem(
                model = langs[index],
                action = LangAction.LANG_ADD,
                onLangActionChange = onLangIconClick
            )
        }
    }
}
