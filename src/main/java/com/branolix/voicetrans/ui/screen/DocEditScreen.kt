/*
 * Shows a full-screen text editor for one document, reading it from the view model's docEntry
 * LiveData and sending every edit back through onDocChange. The top bar's back arrow returns to
 * Screen.Document, its share button hands the current text to a system chooser, and its save
 * button calls onDocUpdate. ShowDialog is drawn in the same content slot, so view-model dialogs
 * appear over the editor.
 */
package com.branolix.voicetrans.ui.screen

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.branolix.voicetrans.domain.model.DocumentModel
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.components.ShowDialog
import com.branolix.voicetrans.ui.theme.VoiceTransTheme
import com.branolix.voicetrans.vm.MainViewModel

@Composable
fun DocEditScreen(viewModel : MainViewModel) {
    // Until docEntry emits, an empty DocumentModel() is shown instead of null.
    val doc: DocumentModel by viewModel.docEntry.observeAsState(DocumentModel())
    // Rebuilt on every recomposition, so the shared text is doc.content as of the latest emitted
    // model.
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, doc.content)
        type = "text/plain"
    }
    // A null title leaves the chooser heading to the system.
    val shareIntent = Intent.createChooser(sendIntent, null)
    val context = LocalContext.current
    // The system back press, like the top-bar arrow, navigates to Screen.Document.
    BackHandler(onBack = {VoiceRouter.navigateTo(Screen.Document)})
    Scaffold (
        topBar = {DocEditTopBar({ VoiceRouter.navigateTo(Screen.Document)}, {context.startActivity(shareIntent)},{viewModel.onDocUpdate()})},
        content = {
            // Screen content
            DocEditContent(doc) {
                // The field is controlled: typed text shows only after the view model publishes
                // the changed model back through docEntry.
                viewModel.onDocChange(it)
            }
            ShowDialog(viewModel)
        }
    )
}

@SuppressLint("UnrememberedMutableState")
@Preview(name = "TestPreview", showBackground = true)
@Composable
fun DocEditScreenPreview() {
    VoiceTransTheme {
    }
}

/**
 * The callbacks bind in order to the navigation arrow, then the share and save actions.
 */
@Composable
fun DocEditTopBar(onBackClick: () -> Unit, onShareClick:() -> Unit, onUpdateClick: ()->Unit){
    TopAppBar (
        title = ComposableSingletonsDocEditScreenKt.title,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                DocEditBackIcon()
            }
        },
        actions = {
            IconButton(onClick = onShareClick) {
                DocEditShareIcon()
            }
            IconButton(onClick = onUpdateClick) {
                DocEditSaveIcon()
            }
        }
    )
}

@Composable
fun DocEditContent(doc: DocumentModel, valueChange: (DocumentModel)->Unit){
    // doc.copy replaces only content, so every other field of the model passes through each edit
    // unchanged.
    OutlinedTextField(
        value = doc.content,
        onValueChange = {valueChange(doc.copy(content = it))},
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 10.dp, vertical = 10.dp),
        colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.surface)
    )
}
