/*
 * Builds the main translation screen in Compose: a scaffold with a drawer, a top bar that clears
 * or saves the document, a centered record button and a body that shows either a loading indicator
 * or the translation content with its dialogs. The `Translator` LiveData from `MainViewModel` is
 * observed here and passed down to `TranslateContent`. Text edits and language picks return to the
 * view model as callbacks. The record button checks `RECORD_AUDIO` first, asking the activity for
 * permission before any transcription starts. Dialog visibility comes partly from view model flags
 * (`privacyRead`, `openSettings`) and partly from state remembered locally in this composition.
 */
package com.branolix.voicetrans.ui.screen

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.branolix.voicetrans.MainActivity
import com.branolix.voicetrans.R
import com.branolix.voicetrans.domain.model.LangAction
import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.domain.model.Translator
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.components.AppDrawer
import com.branolix.voicetrans.ui.components.LangFieldDropdown
import com.branolix.voicetrans.ui.components.ShowDialog
import com.branolix.voicetrans.ui.theme.VoiceTransTheme
import com.branolix.voicetrans.vm.MainViewModel
import kotlinx.coroutines.launch

@Composable
fun TranslationScreen(
    context: MainActivity,
    viewModel: MainViewModel,
    listener: AudioRecordComposableInterface
) {
    // Until the LiveData holds a value, a default-constructed `Translator` is rendered. Each new
    // emission recomposes the screen with the new value.
    val translator by viewModel.translator.observeAsState(Translator())

    // The scaffold state owns the drawer state. Opening and closing the drawer are suspend calls,
    // so they run in a scope tied to this composition rather than directly in click handlers.
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    BackHandler(enabled = false) {}

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.app_name)) },
                navigationIcon = {
                    IconButton(
                        onClick = { coroutineScope.launch { scaffoldState.drawerState.open() } }
                    ) {
                        Icon(Icons.Filled.Menu, "Menu")
                    }
                },
                actions = {
                    Row(horizontalArrangement = Arrangement.End) {
                        // The refresh action clears the current document through the view model.
                        // The save action beside it persists the document with `onDocSave`.
                        IconButton(onClick = {
                            viewModel.onDocClear()
                        }) {
                            Icon(
                                modifier = Modifier.padding(start = 10.dp),
                                imageVector = Icons.Filled.Refresh,
                                contentDescription = "share"
                            )
                        }
                        IconButton(onClick = { viewModel.onDocSave() }) {
                            Icon(imageVector = Icons.Filled.Save, contentDescription = "save")
                        }
                    }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                modifier = Modifier,
                onClick = {
                    if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission, transcription is never started. The activity
                        // handles the request, and the user must tap again once permission is
                        // granted.
                        context.permissionAction()
                    } else {
                        viewModel.transcriptionAction()
                    }
                },
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.background,
            ) {
                // The FAB calls transcriptionAction whatever the state. Only this icon reflects
                // isWorking.
                Icon(
                    modifier = Modifier,
                    imageVector = if (viewModel.isWorking) Icons.Filled.Stop else Icons.Filled.Mic,
                    contentDescription = "recording"
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        isFloatingActionButtonDocked = false,
        drawerContent = {
            AppDrawer(
                context,
                Screen.Translation,
                closeDrawerAction = {
                    coroutineScope.launch { scaffoldState.drawerState.close() }
                })
        }
    ) { paddingValues ->
        if (viewModel.playDisabled) {
            // While `playDisabled` is true, only this indicator is composed. The translation
            // content and every dialog in the other branch are left out, along with their
            // remembered state. The column is centered explicitly, so the box's `TopStart`
            // alignment has no effect on it.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(stringResource(R.string.loading))
                    CircularProgressIndicator()
                }
            }
        } else {
            // The label is resolved once here and passed down, keeping `TranslateContent` free of
            // resource lookups for its field label.
            val label = stringResource(id = R.string.translator_content)
            // Text changes come back as a full updated `Translator` copy. A language pick arrives
            // as the chosen `LanguageModel` plus a `LangAction` that says whether it is the source
            // or the target.
            TranslateContent(
                label,
                translator,
                viewModel.langList,
                listener,
                onTextChange = { viewModel.onTranslatorChange(it) },
                onLangSelected = { code, diff -> viewModel.translatorLangSelected(code, diff) }
            )
            ShowDialog(viewModel)
            // Both dialog flags live only in this branch of the composition, not in the view
            // model. They reset to false whenever this branch leaves composition, for example when
            // `playDisabled` becomes true.
            val showConfirmDialog = remember {
                mutableStateOf(false)
            }
            val showPrivacyDialog = remember {
                mutableStateOf(false)
            }
            // The agreement dialog shows as long as `privacyRead` is false. Its empty dismiss
            // handler means tapping outside or pressing back does not close it. The only ways out
            // are agreeing, which calls `onOpenImportant`, or disagreeing, which finishes the
            // activity.
            if (!viewModel.privacyRead) {
                val annotatedString = buildAnnotatedString {
                    append(stringResource(R.string.agree))
                    // Only the agreement title carries the "policy" annotation and the primary
                    // color. The click handler below ignores the offset, so a tap anywhere in the
                    // text opens the policy dialog.
                    pushStringAnnotation("policy", "")
                    withStyle(SpanStyle(color = MaterialTheme.colors.primary)) {
                        append(stringResource(R.string.agreement_title))
                    }
                    pop()
                }
                AlertDialog(
                    onDismissRequest = { },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.onOpenImportant()
                            if (viewModel.current_secret == null) {
                                // With no current secret, the dialog below leads to the Account
                                // screen to add one.
                                showConfirmDialog.value = true
                            }
                        }
                        ) {
                            Text(stringResource(R.string.dialog_agree_button))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = {
                            context.finish()
                        }) {
                            Text(stringResource(R.string.dialog_disagree_button))
                        }
                    },
                    title = { Text(stringResource(R.string.agreement_title)) },
                    text = {
                        ClickableText(
                            text = annotatedString,
                            onClick = { showPrivacyDialog.value = true }
                        )
                    }
                )
            }
            // The policy itself, shown over the agreement dialog until it is closed.
            if (showPrivacyDialog.value) {
                // Closing by tapping outside and closing with the button both just clear the local
                // flag. The agreement dialog underneath stays up if `privacyRead` is still false.
                AlertDialog(
                    onDismissRequest = { showPrivacyDialog.value = false },
                    confirmButton = {
                        TextButton(onClick = { showPrivacyDialog.value = false }) {
                            Text(stringResource(R.string.dialog_dismiss_button))
                        }
                    },
                    title = { Text(stringResource(R.string.tos_title)) },
                    // A set height leaves room for the title above the page and the button below.
                    text = { Box(Modifier.height(360.dp)) { Privacy(viewModel.privacyInfo.link) } }
                )
            }
            // The dialog cannot be dismissed from outside, and only Cancel clears the flag. The
            // settings button navigates to the Account screen through `VoiceRouter` without
            // resetting it, so the flag stays true while this composition lives.
            if (showConfirmDialog.value) {
                AlertDialog(
                    onDismissRequest = { },
                    confirmButton = {
                        TextButton(onClick = {
                            VoiceRouter.navigateTo(Screen.Account)
                        }) {
                            Text(stringResource(R.string.permission_setting))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = {
                            showConfirmDialog.value = false
                        }
                        ) {
                            Text(stringResource(R.string.dialog_cancel_button))
                        }
                    },
                    title = { Text(stringResource(R.string.dialog_title)) },
                    text = { Text(stringResource(R.string.msg_no_code)) }
                )
            }
            // This dialog is driven by a view model flag, so code outside this screen can raise
            // it. Dismissing or cancelling clears the flag. The settings button hands off to the
            // activity and leaves the flag as it is.
            if (viewModel.openSettings) {
                AlertDialog(
                    onDismissRequest = {
                        viewModel.openSettings = false
                    },
                    confirmButton = {
                        TextButton(onClick = {
                            context.onOpenSettingsClick()
                        }) {
                            Text(stringResource(R.string.permission_setting))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = {
                            viewModel.openSettings = false
                        }
                        ) {
                            Text(stringResource(R.string.dialog_cancel_button))
                        }
                    },
                    title = { Text(stringResource(R.string.msg_error_permission)) },
                    text = { Text(stringResource(R.string.speaker_permission)) }
                )
            }

        }

    }
}

/**
 * Lays out a row of up to two language dropdowns above a read-only text field showing
 * `translator.content`. It holds no state of its own apart from scroll position, and it reports
 * all changes through its two callbacks.
 */
@Composable
fun TranslateContent(
    label: String,
    translator: Translator,
    langs: List<LanguageModel>,
    listener: AudioRecordComposableInterface,
    onTextChange: (Translator) -> Unit,
    onLangSelected: (LanguageModel, LangAction) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The scroll state is created at column level, so the effect below can key on its
        // `maxValue` and the text field can use the same state.
        val scrollState = rememberScrollState()
        // Keep the text field scrolled to the end as content grows
        LaunchedEffect(scrollState.maxValue) {
            // The effect restarts whenever `maxValue` changes, cancelling any running animation.
            // For example, if new text grows `maxValue` from 0 to 120, the field animates to 120,
            // which is its end.
            scrollState.animateScrollTo(scrollState.maxValue)
        }

        // `IntrinsicSize.Min` sizes the row to its children's minimum intrinsic height, so both
        // dropdowns share one height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // With an empty list the row stays empty. Each dropdown appears only when its language
            // code is found in the list. If just one is found, its `weight(1f)` lets it fill the
            // whole row; with both, each takes half.
            if (langs.isNotEmpty()) {
                langs.find {
                    it.code == translator.from_lang
                }?.let {
                    LangFieldDropdown(
                        stringResource(R.string.translator_from),
                        langs,
                        it,
                        LangAction.LANG_SOURCE,
                        modifier = Modifier
                            .weight(1f),
                        onLangSelected
                    )
                }
                langs.find {
                    it.code == translator.to_lang
                }?.let {
                    LangFieldDropdown(
                        stringResource(R.string.translator_to),
                        langs,
                        it,
                        LangAction.LANG_TARGET,
                        modifier = Modifier
                            .weight(1f),
                        onLangSelected
                    )
                }
            }
        }
        // Because the field is read-only, typing never reaches `onValueChange`. The content
        // changes only when a new `Translator` arrives. Scrolling is applied to the field through
        // the shared scroll state, so the auto-scroll effect moves it.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(top = 10.dp, bottom = 10.dp, start = 10.dp, end = 10.dp)
                .verticalScroll(
                    scrollState
                ),
            value = translator.content,
            label = { Text(label) },
            onValueChange = { onTextChange(translator.copy(content = it)) },
            readOnly = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.surface,
            ),
        )
    }
}


/**
 * Renders in light mode with a background, using the normal UI type combined with night mode off.
 */
@Preview(
    name = "Light",
    showBackground = true,
    uiMode = UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_NO
)
/**
 * Renders a second version in night mode, inside full system UI decorations.
 */
@Preview(
    name = "Dark",
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)

/**
 * Only the themed background surface is previewed. No screen content is placed inside it.
 */
@Composable
fun TranslateContentPreview() {
    VoiceTransTheme {
        Surface(color = MaterialTheme.colors.background) {
        }
    }
}
