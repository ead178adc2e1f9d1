/*
 * Builds the speech screen with Jetpack Compose: SpeechScreen reads the current SpeechTrans and
 * voice lists from MainViewModel and passes them down into SpeechContent. SpeechContent keeps no
 * state of its own beyond scroll position. Each edit or selection goes back up through callbacks,
 * which SpeechScreen forwards to the view model, so the view model is the single owner of the
 * data. The activity handles the permission request and opening settings. A view-model flag,
 * openSettings, decides whether the settings dialog is shown.
 */
package com.branolix.voicetrans.ui.screen

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lens
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.rounded.CloudDownload
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import com.branolix.voicetrans.MainActivity
import com.branolix.voicetrans.R
import com.branolix.voicetrans.domain.model.SpeechLocale
import com.branolix.voicetrans.domain.model.SpeechTrans
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.components.AppDrawer
import com.branolix.voicetrans.ui.components.ShowDialog
import com.branolix.voicetrans.ui.components.SpeechKeyDropdown
import com.branolix.voicetrans.ui.components.SpeechLocaleItemDropdown
import com.branolix.voicetrans.vm.MainViewModel
import kotlinx.coroutines.launch

@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@Composable
fun SpeechScreen(context: MainActivity, viewModel: MainViewModel) {
    // Until the LiveData emits a value, a fresh default SpeechTrans is rendered. Each later
    // emission recomposes the screen with the new value.
    val translator by viewModel.speechTrans.observeAsState(SpeechTrans())
    // Both objects are remembered across recompositions. Opening and closing the drawer are
    // suspend calls, so they must run in this scope rather than directly in a click handler.
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // While this screen is composed, system back goes to the Languages screen instead of the
    // default back behaviour.
    BackHandler {
        VoiceRouter.navigateTo(Screen.Languages)
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(title = speechTitle,
                navigationIcon = {
                    IconButton(onClick = {
                            scope.launch {
                                // Suspends until the drawer animation finishes; launching keeps
                                // the click handler non-blocking.
                                scaffoldState.drawerState.open()
                            }
                        }
                    ){
                        Icon(
                            Icons.Default.Menu,
                            contentDescription = null
                        )
                    }
                },
                actions = {
                    IconButton(
                        onClick = {
                            viewModel.onContentClear()
                        }
                    ) {
                        // Clearing is delegated wholly to onContentClear; this screen only reacts
                        // to the updated state.
                        Icon(
                            imageVector = Icons.Rounded.DeleteForever,
                            contentDescription = null,
                        )
                    }
                    IconButton(
                        onClick = {
                            viewModel.onAudioSave()
                        }
                    ) {
                        // Saving is delegated to onAudioSave; no result is handled here.
                        Icon(
                            imageVector = Icons.Rounded.CloudDownload,
                            contentDescription = null,
                        )
                    }
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    val valid = context.checkSelfPermission(
                        Manifest.permission.RECORD_AUDIO
                    )
                    if (valid != PackageManager.PERMISSION_GRANTED) {
                        // The permission is checked on every tap, so one revoked later in system
                        // settings is still caught. onSpeechActionClick runs only when
                        // RECORD_AUDIO is already granted; otherwise the activity takes over.
                        context.permissionAction()
                    } else {
                        //直接执行
                        viewModel.onSpeechActionClick()
                    }
                },
                contentColor = if(viewModel.isSynthesizing) MaterialTheme.colors.error
                else MaterialTheme.colors.background){
                Icon(
                    if (!viewModel.isSynthesizing) {
                        Icons.Filled.PlayArrow
                    } else {
                        Icons.Filled.Lens
                    }, "Play Button"
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        drawerContent = {
            AppDrawer(
                context = context,
                currentScreen = Screen.Speech,
                closeDrawerAction = {
                    scope.launch {
                        scaffoldState.drawerState.close()
                    }
                }
            )
        }
    ) {
        // Both lists are read from the view model each time this content lambda recomposes. The
        // first list feeds the language dropdown and the second feeds the voice dropdown.
        val remoteVoiceList = viewModel.remoteVoiceList
        val voiceGrouped = viewModel.voiceLangGrouped
        // SpeechContent never changes state itself. Each callback hands a new value back to the
        // matching view-model method.
        SpeechContent(
            stringResource(id = R.string.translator_content),
            remoteVoiceList,
            voiceGrouped,
            translator,
            onTextChange = {
                viewModel.onSpeechContentChange(it)
            },
            onVoiceSelected = {
                viewModel.onSpeechVoiceChange(it)
            },
            onKeySelected = {
                viewModel.onSpeechLocaleChange(it)
            }
        )
        // Composed after the content so any dialog it shows is drawn above the text field.
        ShowDialog(viewModel)
        //打开设置
        if(viewModel.openSettings){
            // Shown only while openSettings is true. Dismissing from outside or with the dismiss
            // button clears the flag. Confirming only calls the activity and leaves the flag
            // unchanged here.
            AlertDialog(
                onDismissRequest = {
                    viewModel.openSettings = false
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            context.onOpenSettingsClick()
                        }
                    ) {
                        Text(stringResource(id = R.string.permission_setting))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            viewModel.openSettings = false
                        }
                    ) {
                        Text(stringResource(id = R.string.dialog_dismiss_button))
                    }
                },
                title = {
                    Text(stringResource(id = R.string.app_name))
                },
                text = {
                    Text(stringResource(id = R.string.speaker_permission))
                }
            )
        }
    }
}


/**
 * Renders a language dropdown, a voice dropdown and the speech text field, then reports each
 * change through the three callbacks. It never changes the passed SpeechTrans itself. Text edits
 * send back a copy with only content replaced, so the other fields of the current SpeechTrans are
 * kept.
 */
@ExperimentalComposeUiApi
@Composable
fun SpeechContent(
    label: String,
    voiceList: List<SpeechLocale>,
    voiceGroup: List<SpeechLocale>,
    speechTrans: SpeechTrans,
    onTextChange: (SpeechTrans) -> Unit,
    onVoiceSelected: (SpeechLocale) -> Unit,
    onKeySelected: (SpeechTrans) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //用state记住并保持滚动的位置
        val scrollState = rememberScrollState()

        //滚到底部
        LaunchedEffect(scrollState.maxValue) {
            // maxValue grows when the text field's content gets taller than the viewport. The key
            // makes the effect restart on each change, and it then scrolls to the end. For
            // example, if an edit raises maxValue from 0 to 120, the effect relaunches and scrolls
            // to 120. This scroll state is applied to the text field below through verticalScroll,
            // so long text stays pinned to its last line.
            scrollState.animateScrollTo(scrollState.maxValue)
        }
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. When
        // voiceList is empty, the row stays empty and neither dropdown appears.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            //转译目标语言
            if (voiceList.isNotEmpty()) {
                //声音选择列表
                val keys = voiceList.groupBy { voice ->
                    voice.locale
                }.keys
                // The keys are the distinct locale values in first-seen order. For example, voices
                // for en-US, zh-CN and en-US again give the keys en-US and zh-CN. The dropdown
                // gets the whole SpeechTrans as selectedKey and hands a SpeechTrans back to
                // onKeySelected. Both dropdowns have weight 1f, so they split the row width
                // evenly.
                SpeechKeyDropdown(
                    labelName = stringResource(id = R.string.speech_lang),
                    keyList = keys,
                    selectedKey = speechTrans,
                    modifier = Modifier.weight(1f),
                    onKeySelected = {
                        onKeySelected(it)
                    }
                )
                // The choices come from voiceGroup, not voiceList, so this list is whatever the
                // view model grouped, independent of the keys above.
                SpeechLocaleItemDropdown(
                    labelName = stringResource(id = R.string.speech_voice),
                    localeList = voiceGroup,
                    modifier = Modifier.weight(1f),
                    onLocaleSelected = {
                        onVoiceSelected(it)
                    }
                )
            }
        }
        //播放文本框
        OutlinedTextField(
            value = speechTrans.content,
            onValueChange = { onTextChange(speechTrans.copy(content = it)) },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(10.dp)
                .verticalScroll(scrollState),
            label = { Text(label) },
            colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.surface)
        )
    }
}
