/*
 * Shows the view model's document list and lets the user open or check entries. A saveable
 * selection flag controls whether checkboxes appear, and the back key clears that flag before
 * leaving for the languages screen. The top bar shows a delete action only while at least one
 * document in docList is checked. DocsList passes each entry's position to Document, so checkbox
 * changes reach the view model as (index, checked).
 */
package com.branolix.voicetrans.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.branolix.voicetrans.R
import com.branolix.voicetrans.domain.model.DocumentModel
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.components.Document
import com.branolix.voicetrans.ui.components.ShowDialog
import com.branolix.voicetrans.ui.theme.VoiceTransTheme
import com.branolix.voicetrans.vm.MainViewModel

// 文档列表
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun DocumentScreen(viewModel: MainViewModel) {
  // rememberSaveable keeps this flag across configuration changes; false means the checkboxes are
  // hidden.
  val selected = rememberSaveable { mutableStateOf(false) }
  BackHandler {
    /// 文档列表拦截返回键处理状态
    if (selected.value) {
      // While checkboxes are shown, the first back press only hides them and stays here, so
      // leaving takes a second press.
      selected.value = false
    } else {
      // When not selecting, back goes to the languages screen instead of closing the app.
      VoiceRouter.navigateTo(Screen.Languages)
    }
  }
  Scaffold(
    topBar = {
      TopAppBar(
        title = { DocumentTitle() },
        navigationIcon = { DocumentNavigationButton() },
        actions = {
          // 选中后显示删除按钮，并提供删除方法
          val list = viewModel.docList.filter { it.checked }
          if (list.isNotEmpty()) {
            // The click passes no items, so the view model must work out which documents to delete
            // from its own checked flags.
            IconButton(onClick = { viewModel.onDocDelete() }) {
              DocumentDeleteIcon()
            }
          }
        }
      )
    },
    content = {
      // 文档列表
      DocsList(
        list = viewModel.docList,
        onDocClick = { viewModel.onDocViewClick(it) },
        // 勾选框状态变换时修改状态记录对应的选中状态
        onDocCheckedChange = { index, checked ->
          viewModel.onDocCheck(index, checked)
        },
        // 显示勾选框的状态
        isSelected = selected.value
      )
      // 弹窗
      ShowDialog(viewModel = viewModel)
    }
  )
}
// 文档界面预览
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Preview
@Composable
fun DocumentScreenPreview() {
  // The preview builds the same scaffold with an empty list and no-op handlers, so it needs no
  // view model.
  VoiceTransTheme {
    Scaffold(
      topBar = {
        TopAppBar(
          title = { DocumentTitle() },
          navigationIcon = {
            IconButton(onClick = { }) {
              Icon(Icons.Default.ArrowBack, null)
            }
          },
          actions = {
            IconButton(onClick = { }) {
              Icon(Icons.Default.ArrowBack, null)
            }
          })
      },
      content = { padding ->
        DocsList(
          list = listOf(),
          onDocClick = {},
          onDocCheckedChange = { index, checked -> },
          isSelected = false
        )
      }
    )
  }
}

// 文档列表
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
private fun DocsList(
  list: List<DocumentModel>,
  onDocClick: (DocumentModel) -> Unit,
  onDocCheckedChange: (Int, Boolean) -> Unit,
  isSelected: Boolean
) {
  LazyColumn {
    // Items are addressed by position only, so the third document reports index 2 through
    // onDocCheckedChange and onDocCheck relies on the same ordering of docList.
    items(list.size) { index ->
      val doc = list[index]
      // 具体笔记组件
      Document(
        index = index,
        doc = doc,
        isSelected = isSelected,
        onDocClick = onDocClick,
        onDocCheckedChange = onDocCheckedChange
      )
    }
  }
}

// 文档界面预览
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Preview
@Composable
private fun NotesListPreview() {

}
