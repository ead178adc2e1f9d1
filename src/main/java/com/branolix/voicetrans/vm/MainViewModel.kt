/*
 * Drives the app's screens: it mirrors stored documents, languages and secrets from ServiceRepo
 * into Compose snapshot lists, and turns user actions into repository calls and speech SDK
 * sessions. Every user-facing message is raised the same way, by setting actionState.message and
 * then actionClosed to false; onDismissClear closes it again. Speech work needs a token first:
 * refreshToken fills speechSubscriptionKey and speechRegion, and each action checks that the key
 * is not empty before it builds a recognizer or synthesizer. Recognition events arrive on SDK
 * threads and write into _translator with postValue, while mutex serializes token refresh and
 * recognizer teardown.
 */
package com.branolix.voicetrans.vm

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Environment
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.cognitiveservices.speech.AudioDataStream
import com.microsoft.cognitiveservices.speech.Connection
import com.microsoft.cognitiveservices.speech.PropertyId
import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.SessionEventArgs
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.SpeechSynthesisEventArgs
import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import com.microsoft.cognitiveservices.speech.translation.SpeechTranslationConfig
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer
import com.microsoft.cognitiveservices.speech.util.EventHandler
import com.branolix.voicetrans.domain.model.ActionModel
import com.branolix.voicetrans.domain.model.ActionState
import com.branolix.voicetrans.domain.model.DeleteBag
import com.branolix.voicetrans.domain.model.DocumentModel
import com.branolix.voicetrans.domain.model.LangAction
import com.branolix.voicetrans.domain.model.LanguageModel
import com.branolix.voicetrans.domain.model.MessageCode
import com.branolix.voicetrans.domain.model.MyPrefModel
import com.branolix.voicetrans.domain.model.PaymentGateway
import com.branolix.voicetrans.domain.model.PriceItem
import com.branolix.voicetrans.domain.model.PrivacyInfo
import com.branolix.voicetrans.domain.model.SpeechLocale
import com.branolix.voicetrans.domain.model.SpeechTrans
import com.branolix.voicetrans.domain.model.Subscription
import com.branolix.voicetrans.domain.model.Translator
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.service.ServiceRepo
import com.branolix.voicetrans.util.MicrophoneStream
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class MainViewModel @Inject constructor(internal val serviceRepo: ServiceRepo) : ViewModel() {

    val TAG:String = MainViewModel::class.java.simpleName

    /**
     * Holds the document open in the editor; onDocViewClick sets it, and onDocChange and
     * onDocUpdate read and write it.
     */
    private val _docEntry = MutableLiveData(DocumentModel())
    /**
     * Starts with different source and target codes, so transcriptionAction begins in translation
     * mode; when both codes are equal it uses plain recognition instead.
     */
    private val _translator = MutableLiveData(Translator("zh-CN", "en-US"))

    /**
     * Time of the last successful token fetch; while it is null canRefreshToken returns true, so
     * the first speech action always fetches a token.
     */
    private var last_try by mutableStateOf<Instant?>(null)
    /**
     * Set when a recognition session starts and after each successful refreshTime, so time reports
     * are spaced from those points.
     */
    private var lastTimeRefreshTry by mutableStateOf<Instant?>(null)
    /**
     * Both intervals are in seconds and are compared with Duration.seconds; refreshToken replaces
     * them with the values the server returns.
     */
    private var timeRefreshInterval by mutableStateOf(120L)
    private var tokenRefreshInterval by mutableStateOf(540L)

    /**
     * The selected secret; while it is null, every speech action refuses with MSG_NO_CODE, and
     * onDeleteConfirm clears it when its id is deleted.
     */
    internal var current_secret by mutableStateOf<MyPrefModel?>(null)
    var newSubscription by mutableStateOf<Subscription?>(null)

    /**
     * Holds an authorization token, because it is passed to fromAuthorizationToken; the empty
     * string means there is no usable token, and refreshToken or refreshTime set it back to empty
     * on failure.
     */
    internal var speechSubscriptionKey by mutableStateOf("")
    private var speechRegion by mutableStateOf("")
    /**
     * Finalized text of the current session; the recognizing handlers show it with the latest
     * partial hypothesis appended, and onDocClear resets it.
     */
    private var lastRecogizedText by mutableStateOf("")
    /**
     * Guards refreshToken and removeRecInstances in transcriptionAction, so a stop request cannot
     * tear down while a start is still fetching a token.
     */
    internal val mutex = Mutex()

    var selectedPlan by mutableStateOf<PriceItem?>(null)
    var signedOrder by mutableStateOf("")
    var msg_net by mutableStateOf("")

    /**
     * Pending deletion: onDocDelete or onTrashSecret fills it, onDeleteConfirm acts on it and
     * onDismissClear empties it. Its fields are changed in place and the property itself is never
     * reassigned.
     */
    val deleteBag by mutableStateOf(DeleteBag())
    /**
     * True while a recognition session is wanted; the recognizing handlers tear the session down
     * as soon as they see it false.
     */
    var isWorking by mutableStateOf(false)
    /**
     * True only while removeRecInstances is tearing down; speech actions refuse with MSG_TASK_BUSY
     * during that window.
     */
    var playDisabled by mutableStateOf(false)
    var openSettings by mutableStateOf(false)
    var actionState by mutableStateOf(ActionState())
    var actionClosed by mutableStateOf(true)
    var addSecretClosed by mutableStateOf(true)
    var payConfirmDialog by mutableStateOf(false)
    var payGateway by mutableStateOf(PaymentGateway.WECHAT_PAY)
    var privacyRead by mutableStateOf(true)
    var privacyInfo by mutableStateOf(PrivacyInfo())

    /**
     * Replaced wholesale on each repository emission, so a checked flag set with onDocCheck lasts
     * only until the next emission.
     */
    var docList: SnapshotStateList<DocumentModel> = mutableStateListOf()
    val docEntry: LiveData<DocumentModel> = _docEntry
    val translator: LiveData<Translator> = _translator
    val langList: SnapshotStateList<LanguageModel> = mutableStateListOf()
    val secretList: SnapshotStateList<MyPrefModel> = mutableStateListOf()
    val remoteLangList: SnapshotStateList<LanguageModel> = mutableStateListOf()
    val priceList: SnapshotStateList<PriceItem> = mutableStateListOf()

    /**
     * Text, locale and voice used for synthesis, read by onSpeechActionClick and onAudioSave.
     */
    internal val _speechTrans = MutableLiveData(SpeechTrans())
    val speechTrans: LiveData<SpeechTrans> = _speechTrans
    /**
     * remoteVoiceList holds every known voice; voiceLangGrouped holds only the voices of the
     * chosen locale, as filled by onSpeechLocaleChange.
     */
    val remoteVoiceList: SnapshotStateList<SpeechLocale> = mutableStateListOf()
    val voiceLangGrouped: SnapshotStateList<SpeechLocale> = mutableStateListOf()

    /*
    速记识别 部分
     */
    internal var _speechReco: SpeechRecognizer? = null
    /**
     * Owned here: createMicrophoneStream closes any previous stream before making a new one, so at
     * most one is open at a time.
     */
    private var microphoneStream: MicrophoneStream? = null

    /*
    音频播放 部分
     */

    internal var _translatorReco: TranslationRecognizer? = null
    /**
     * These lateinit fields are assigned only inside the speech actions; reading one before its
     * first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var speechConfig: SpeechConfig
    private lateinit var translationConfig: SpeechTranslationConfig
    private lateinit var speechSynthConfig: SpeechConfig
    private val synchronizedObj = Any()
    private lateinit var speechSynthesizer: SpeechSynthesizer
    private lateinit var speechConnection: Connection
    private lateinit var speechAudioTrack: AudioTrack
    /**
     * True while the playback loop in onSpeechActionClick runs; setting it to false makes the loop
     * stop before it reads the next chunk.
     */
    var isSynthesizing by mutableStateOf(false)


    /**
     * Each repository LiveData replaces the matching list with clear then addAll, so the lists
     * always equal the latest emission and never merge old with new items.
     */
    init {
        serviceRepo.fetchDocuments().observeUntilCleared {
            docList.clear()
            docList.addAll(it)
        }
        serviceRepo.fetchLanguages().observeUntilCleared { list ->
            langList.clear()
            langList.addAll(list)
        }
        serviceRepo.fetchAllPrefs().observeUntilCleared {
            secretList.clear()
            secretList.addAll(it)
        }

        remoteLangList.clear()
        remoteVoiceList.clear()
        priceList.clear()

        // initialLoad runs inside safeCall, so a failure becomes a MSG_NET_INFO message instead of
        // escaping the coroutine.
        viewModelScope.launch {
            safeCall { initialLoad() }
        }
    }

    /** Observes like observeForever, and removes the observer when the view model is cleared. */
    private fun <T> LiveData<T>.observeUntilCleared(observer: Observer<T>) {
        observeForever(observer)
        addCloseable { removeObserver(observer) }
    }

    /**
     * Runs the call and returns its value, or returns null after reporting through parseError. It
     * catches every Throwable, including coroutine cancellation, so callers must treat null as
     * failure.
     */
    internal suspend fun <T> safeCall(call: suspend () -> T): T? {
        return try {
            call()
        } catch (e: Throwable) {
            parseError(e)
            null
        }
    }

    /**
     * Uses the exception message, or its toString when the message is null, so the dialog never
     * shows an empty text.
     */
    private fun parseError(e: Throwable) {
        msg_net = e.message ?: e.toString()
        actionState.message = MessageCode.MSG_NET_INFO
        actionClosed = false
    }

    /**
     * Reorders the arguments for the (mode, language) overload and runs it on the Default
     * dispatcher, off the main thread.
     */
    fun langActionClick(language: LanguageModel, mode: LangAction) {
        viewModelScope.launch(Dispatchers.Default) {
            langActionClick(mode, language)
        }
    }

    /**
     * The flag is set at once, while persisting privacyInfo happens later in the coroutine.
     */
    fun onOpenImportant() {
        privacyRead = true
        viewModelScope.launch {
            serviceRepo.addPrivacy(privacyInfo)
        }
    }

    /**
     * The entry is set with value, not postValue, so it is already in place when the edit screen
     * opens; this means the call must run on the main thread.
     */
    fun onDocViewClick(doc: DocumentModel) {
        _docEntry.value = doc
        VoiceRouter.navigateTo(Screen.DocEdit)
    }

    /**
     * A blank text is refused, and so is saving while isWorking is set, because recognition keeps
     * posting into the same content during a session.
     */
    fun onDocSave() {
        if (translator.value?.content == "") {
            actionState.message = MessageCode.MSG_ERROR_BLANK
            actionClosed = false
        } else {
            if (isWorking) {
                actionState.message = MessageCode.MSG_ERROR_WORKING
                actionClosed = false
            } else {
                // Copies the current text into a new document stamped with the current time before
                // the text is cleared below.
                val documentModel = DocumentModel(
                    created_at = Date(),
                    content = translator.value!!.content
                )
                viewModelScope.launch {
                    serviceRepo.addDocument(documentModel)
                }
                // postValue applies later, so translator.value still holds the old text until the
                // main thread handles it.
                _translator.postValue(translator.value?.copy(content = ""))
                actionState.message = MessageCode.MSG_SUCCESS_SAVE
                actionClosed = false
            }
        }
    }


    fun onDocClear() {
        _translator.postValue(translator.value?.copy(content = ""))
        lastRecogizedText = ""
        actionState.message = MessageCode.MSG_SUCCESS_CLEAR
        actionClosed = false
    }

    /**
     * Only the content is taken from the argument; the entry keeps its own id and other fields.
     */
    fun onDocChange(doc: DocumentModel) {
        _docEntry.postValue(docEntry.value?.copy(content = doc.content))
    }

    /**
     * Writes the edited entry back with addDocument, the same call used for new documents.
     */
    fun onDocUpdate() {
        if (_docEntry.value?.content == "") {
            actionState.message = MessageCode.MSG_ERROR_BLANK
            actionClosed = false
        } else {
            viewModelScope.launch {
                serviceRepo.addDocument(_docEntry.value!!)
            }
            actionState.message = MessageCode.MSG_SUCCESS_UPDATE
            actionClosed = false
        }
    }

    /**
     * Only prepares the confirmation dialog with the ids of the checked documents; nothing is
     * deleted until onDeleteConfirm. With nothing checked, the dialog still opens with an empty
     * list.
     */
    fun onDocDelete() {
        val ids = mutableStateListOf<Int>()
        docList.filter { it.checked }.forEach { ids.add(it.id) }
        deleteBag.model = ActionModel.DOCUMENT_ITEM
        deleteBag.items = ids
        actionClosed = false
        actionState.message = MessageCode.MSG_DELETE
        actionState.confirmRequired = true
    }

    /**
     * The element is replaced with a copy instead of being changed in place, so the snapshot list
     * notices the change; index must be within docList.
     */
    fun onDocCheck(index: Int, state: Boolean) {
        docList[index] = docList[index].copy(checked = state)
    }

    fun onSpeechContentChange(speech: SpeechTrans) {
        _speechTrans.postValue(speech)
    }

    /**
     * The first voice of the chosen locale becomes the selected voice. This needs at least one
     * entry in remoteVoiceList with that locale, because indexing an empty voiceLangGrouped at 0
     * throws.
     */
    fun onSpeechLocaleChange(locale: SpeechTrans) {
        voiceLangGrouped.clear()
        voiceLangGrouped.addAll(remoteVoiceList.filter { it.locale == locale.locale })
        _speechTrans.postValue(
            speechTrans.value?.copy(
                locale = voiceLangGrouped[0].locale,
                shortName = voiceLangGrouped[0].shortName,
                localName = voiceLangGrouped[0].localName
            )
        )
    }

    /**
     * Keeps the locale and swaps only the voice names.
     */
    fun onSpeechVoiceChange(voice: SpeechLocale) {
        _speechTrans.postValue(
            speechTrans.value?.copy(
                shortName = voice.shortName,
                localName = voice.localName
            )
        )
    }

    fun onContentClear() {
        _speechTrans.postValue(speechTrans.value?.copy(content = ""))
    }

    /**
     * Works as a toggle. The first press synthesizes speechTrans content and streams it to an
     * AudioTrack. A press while playing only clears isSynthesizing, and the running loop then ends
     * and cleans up on its own. Both presses are refused without a secret or while a teardown is
     * running.
     */
    fun onSpeechActionClick() {
        viewModelScope.launch(Dispatchers.Default) {
            if (current_secret == null) {
                actionState.message = MessageCode.MSG_NO_CODE
                actionClosed = false
                return@launch
            }
            if (playDisabled) {
                actionState.message = MessageCode.MSG_TASK_BUSY
                actionClosed = false
                return@launch
            }
            if (isSynthesizing) {
                // stop it: the running playback leaves its loop and releases its own track
                isSynthesizing = false
                playDisabled = true
                playDisabled = false
                return@launch
            } else {
                isSynthesizing = true
                lastRecogizedText = ""

                // The token is fetched only when none has been fetched yet or more than
                // tokenRefreshInterval seconds have passed; if the fetch fails, the key is empty
                // and the block below is skipped.
                if (canRefreshToken(Instant.now())) {
                    refreshToken()
                }
            }

            if (speechSubscriptionKey != "") {
                val mAudioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                // The track format of 24 kHz, mono, 16-bit PCM matches the Raw24Khz16BitMonoPcm
                // output set on the synthesizer, so the bytes read from the SDK can be written to
                // the track unchanged.
                val mAudioFormat = AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(24000)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
                // Uses twice the platform's minimum stream buffer for this format, which leaves
                // some room between the loop's writes.
                val size_byte = 2 * AudioTrack.getMinBufferSize(
                    24000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                )
                speechAudioTrack = AudioTrack(
                    mAudioAttributes,
                    mAudioFormat,
                    size_byte,
                    AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE
                )


                speechSynthConfig =
                    SpeechConfig.fromAuthorizationToken(speechSubscriptionKey, speechRegion)

                speechSynthConfig.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Raw24Khz16BitMonoPcm)
                speechSynthConfig.setSpeechSynthesisVoiceName(speechTrans.value?.shortName)
                // With a null audio config the SDK does not play the audio itself; the result is
                // read here through AudioDataStream instead.
                speechSynthesizer = SpeechSynthesizer(speechSynthConfig, null)
                speechConnection = Connection.fromSpeechSynthesizer(speechSynthesizer)

                // Both listeners have empty bodies; completion and cancellation are handled only
                // through the read loop and the catch block.
                val synthesizerCompletedEventListener =
                    EventHandler<SpeechSynthesisEventArgs> { _, _ -> }
                speechSynthesizer.SynthesisCompleted.addEventListener(
                    synthesizerCompletedEventListener
                )

                val synthesizerCanceledEventListener =
                    EventHandler<SpeechSynthesisEventArgs> { _, _ ->

                    }
                speechSynthesizer.SynthesisCanceled.addEventListener(
                    synthesizerCanceledEventListener
                )

                try {
                    // The track is started before any data is written, so each write in the loop
                    // is heard as soon as it is queued.
                    speechAudioTrack.play()
                    val synthesizerResult =
                        speechSynthesizer.StartSpeakingTextAsync(_speechTrans.value?.content)
                            .get()
                    val audioDataStream = AudioDataStream.fromResult(synthesizerResult)
                    // Each 2400-byte chunk is 1200 16-bit samples, which is 50 ms of audio at
                    // 24000 Hz, so a stop press takes effect within about one chunk.
                    val buffer = ByteArray(2400)
                    while (isSynthesizing) {
                        val len = audioDataStream.readData(buffer)
                        // readData returns 0 once the synthesized audio is used up, which ends
                        // playback normally.
                        if (len == 0L) break
                        else speechAudioTrack.write(buffer, 0, len.toInt())
                    }
                    audioDataStream.close()
                } catch (ex: Exception) {
                    Log.e("Speech Synthesis Demo", "unexpected " + ex.message)
                    ex.printStackTrace()
                    parseError(ex)
                } finally {
                    speechAudioTrack.release()
                    speechConnection.close()
                    speechSynthesizer.close()
                }
            }
            // Also reached when no token was available, so the next press starts playback again
            // instead of trying to stop it.
            isSynthesizing = false
        }

    }

    fun stopSynthesizing() {
        // Fails if playback was never set up
        speechSynthesizer.let {
            synchronized(synchronizedObj) {}
        }
        speechAudioTrack.let {
            synchronized(synchronizedObj) {}
        }
        // flush only acts on a paused or stopped streaming track, so pause has to come first;
        // together they drop the audio still queued in the track.
        speechAudioTrack.pause()
        speechAudioTrack.flush()
    }

    /**
     * The transaction id is handled on the Default dispatcher by addSecretByTransactionId.
     */
    fun onAddSecret(string: String) {
        viewModelScope.launch(Dispatchers.Default) {
            addSecretByTransactionId(string)
        }
    }

    /**
     * Prepares a one-item secret deletion and asks for confirmation; nothing is removed yet.
     */
    fun onTrashSecret(secret: MyPrefModel) {
        deleteBag.model = ActionModel.SECRET_ITEM
        deleteBag.items = listOf(secret.id)
        actionState.message = MessageCode.MSG_DELETE
        actionState.confirmRequired = true
        actionClosed = false
    }

    /**
     * Resets the delete bag and closes the dialog; onDeleteConfirm calls it after deleting.
     */
    fun onDismissClear() {
        deleteBag.model = ActionModel.NONE_ITEM
        deleteBag.items = emptyList()
        actionClosed = true
        actionState.message = MessageCode.MSG_NONE
        actionState.confirmRequired = false
    }

    fun onDeleteConfirm() {
        viewModelScope.launch(Dispatchers.Default) {
            // If the selected secret is among those deleted, current_secret is cleared first, so
            // later speech actions do not use a secret that no longer exists.
            if (deleteBag.model == ActionModel.SECRET_ITEM) {
                val collect = deleteBag.items.mapNotNull {
                    if (it == current_secret?.id) it else null
                }
                if (collect.size > 0) {
                    current_secret = null
                }
                serviceRepo.deleteSecrets(deleteBag.items)
            }
            // A bag of NONE_ITEM matches neither branch, so confirming it only closes the dialog.
            if (deleteBag.model == ActionModel.DOCUMENT_ITEM) {
                serviceRepo.deleteDocuments(deleteBag.items)
            }
            onDismissClear()
        }
    }

    /**
     * The new codes are read only when transcriptionAction builds a recognizer, so a change during
     * a session takes effect from the next session.
     */
    fun translatorLangSelected(lang: LanguageModel, action: LangAction) {
        if (action == LangAction.LANG_SOURCE) {
            _translator.postValue(translator.value?.copy(from_lang = lang.code))
        }
        if (action == LangAction.LANG_TARGET) {
            _translator.postValue(translator.value?.copy(to_lang = lang.code))
        }
    }

    /**
     * Sets the value synchronously, so this must be called on the main thread.
     */
    fun onTranslatorChange(translator: Translator) {
        _translator.value = translator
    }

    fun createSubscription() {
        viewModelScope.launch(Dispatchers.Default) {
            if (selectedPlan == null) {
                actionState.message = MessageCode.MSG_ERROR_PRICE
                actionClosed = false
                return@launch
            }

            // The pattern gives a 17-digit order number: 4 year, 2 month, 2 day, 2 hour, 2 minute,
            // 2 second and 3 millisecond digits. LocalDateTime.now() is the device's local wall
            // time, and atZone(ZoneOffset.UTC) attaches an offset without shifting it, so the
            // digits stay local time.
            val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")
            val orderNo = LocalDateTime.now().atZone(ZoneOffset.UTC).format(formatter)
            newSubscription = Subscription(
                orderNo,
                selectedPlan!!.id,
                Date(),
                false,
                ""
            )
            // The subscription is stored locally before the remote call below, which gets the same
            // order number.
            serviceRepo.addSubscription(newSubscription!!)

            val newSecret = HashMap<String, Any?>()
            newSecret["orderNo"] = newSubscription!!.orderNo
            newSecret["planId"] = selectedPlan?.id
            // Any gateway other than WECHAT_PAY is sent as the second gateway code.
            newSecret["gateway"] =
                if (payGateway == PaymentGateway.WECHAT_PAY) "wechat" else "alipay"

            safeCall { createSubscription(newSecret as HashMap<String, Any>) }
        }
    }

    /**
     * The local fields are cleared at once, before the launched call finishes.
     */
    fun clearSubscriptions() {
        viewModelScope.launch {
            safeCall { clearSubscriptionsCall() }
        }
        signedOrder = ""
        newSubscription = null
    }

    fun updateSubscription(orderNo: String) {
        viewModelScope.launch {
            updateSubscriptionWork(orderNo)
        }
    }

    /**
     * Unlike clearSubscriptions, this also forgets the chosen plan and makes no remote call.
     */
    internal fun clearPayData() {
        selectedPlan = null
        signedOrder = ""
        newSubscription = null
    }

    /**
     * Only reports a missing secret; when a secret is present it does nothing.
     */
    fun onSpeakActionClick() {
        if (current_secret == null) {
            actionState.message = MessageCode.MSG_NO_CODE
            actionClosed = false
            return
        }
    }

    /**
     * Works as a toggle for recognition. Starting refreshes the token if needed, opens a new
     * microphone stream and runs either a SpeechRecognizer, when source and target codes are
     * equal, or a TranslationRecognizer. Stopping clears isWorking and tears down under mutex. The
     * secret and busy checks run on the caller's thread, before the coroutine starts.
     */
    fun transcriptionAction() {
        if (current_secret == null) {
            actionState.message = MessageCode.MSG_NO_CODE
            actionClosed = false
            return
        }
        if (playDisabled) {
            actionState.message = MessageCode.MSG_TASK_BUSY
            actionClosed = false
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            if (!isWorking) {
                isWorking = true
                lastRecogizedText = ""
                _translator.postValue(_translator.value?.copy(content = ""))
                if (canRefreshToken(Instant.now())) {
                    mutex.withLock {
                        refreshToken()
                    }
                }
            } else {
                isWorking = false
                mutex.withLock {
                    removeRecInstances()
                }
                return@launch
            }
            if (speechSubscriptionKey != "") {

                // Creates an instance of a speech config with specified subscription key and service region.
                lastTimeRefreshTry = Instant.now()

                speechConfig =
                    SpeechConfig.fromAuthorizationToken(speechSubscriptionKey, speechRegion)

                val publisher = createMicrophoneStream()
                val audioInput = AudioConfig.fromStreamInput(publisher)

                if (translator.value?.from_lang == translator.value?.to_lang) {
                    speechConfig.setSpeechRecognitionLanguage(translator.value?.from_lang)
                    // Both silence timeouts are given in milliseconds, so 5000 is five seconds.
                    speechConfig.setProperty(
                        PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs,
                        "5000"
                    )
                    speechConfig.setProperty(
                        PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs,
                        "5000"
                    )
                    _speechReco = SpeechRecognizer(speechConfig, audioInput)
                    // Called repeatedly with a partial hypothesis. The partial is shown after the
                    // finalized text but not kept, so the next event or the final result replaces
                    // it. This handler also starts token and time refreshes when they are due, and
                    // tears down once isWorking is false.
                    val recognizingHandler = EventHandler<SpeechRecognitionEventArgs> { _, e ->
                        val recognizingText = e.result.text
                        if (canRefreshToken(Instant.now())) {
                            viewModelScope.launch(Dispatchers.Default) {
                                refreshTokenAndSetSpeechAuthorization()
                            }
                        }
                        if (canRefreshTime(Instant.now())) {
                            viewModelScope.launch(Dispatchers.Default) {
                                refreshTimeLocked()
                            }
                        }
                        _translator.postValue(
                            translator.value!!.copy(
                                content = lastRecogizedText + recognizingText
                            )
                        )
                        if (!isWorking) viewModelScope.launch {
                            removeRecInstancesLocked()
                        }
                    }
                    _speechReco!!.recognizing.addEventListener(recognizingHandler)

                    // In this mode the final segments are joined with no separator between them.
                    val recognizedHandler = EventHandler<SpeechRecognitionEventArgs> { _, e ->
                        lastRecogizedText += e.result.text
                        _translator.postValue(
                            translator.value!!.copy(
                                content = lastRecogizedText
                            )
                        )
                    }
                    _speechReco!!.recognized.addEventListener(recognizedHandler)

                    // When the service cancels, a fixed marker is appended to the shown text and
                    // the session is ended as if the user had stopped it.
                    val canceledHandler = EventHandler<SpeechRecognitionCanceledEventArgs> { _, e ->
                        if (e.result.reason == ResultReason.Canceled) {
                            _translator.postValue(
                                translator.value!!.copy(
                                    content = translator.value!!.content + "<!--识别结束-->"
                                )
                            )
                            isWorking = false
                            viewModelScope.launch {
                                removeRecInstancesLocked()
                            }
                        }
                    }
                    _speechReco!!.canceled.addEventListener(canceledHandler)

                    // A stopped session gets the same teardown as a manual stop, so the recognizer
                    // and microphone are released either way.
                    val sessionStoppedHandler = EventHandler<SessionEventArgs> { _, _ ->
                        viewModelScope.launch {
                            removeRecInstancesLocked()
                        }
                    }
                    _speechReco!!.sessionStopped.addEventListener(sessionStoppedHandler)

                    _speechReco!!.startContinuousRecognitionAsync()

                } else {

                    translationConfig = SpeechTranslationConfig.fromAuthorizationToken(
                        speechSubscriptionKey,
                        speechRegion
                    )
                    translationConfig.setSpeechRecognitionLanguage(translator.value?.from_lang)
                    translationConfig.addTargetLanguage(translator.value?.to_lang)
                    translationConfig.setProperty(
                        PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs,
                        "5000"
                    )
                    translationConfig.setProperty(
                        PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs,
                        "5000"
                    )
                    _translatorReco = TranslationRecognizer(translationConfig, audioInput)

                    val recognizingHandler = EventHandler<TranslationRecognitionEventArgs> { _, e ->
                        val recognizingText = e.result.translations[translator.value?.to_lang]
                        if (canRefreshToken(Instant.now())) {
                            viewModelScope.launch(Dispatchers.Default) {
                                refreshTokenAndSetAuthorization()
                            }
                        }
                        if (canRefreshTime(Instant.now())) {
                            viewModelScope.launch(Dispatchers.Default) {
                                refreshTimeLocked()
                            }
                        }
                        _translator.postValue(
                            translator.value!!.copy(
                                content = lastRecogizedText + recognizingText.orEmpty()
                            )
                        )
                        if (!isWorking) viewModelScope.launch {
                            removeRecInstancesLocked()
                        }
                    }
                    _translatorReco!!.recognizing.addEventListener(recognizingHandler)

                    // Only TranslatedSpeech results that have a translation are kept, each added
                    // as source, newline, translation and a blank line; for example "Hi"
                    // translated to "Salut" adds "Hi\nSalut\n\n". Other results add an empty
                    // string.
                    val recognizedHandler = EventHandler<TranslationRecognitionEventArgs> { _, e ->
                        lastRecogizedText += if (e.result.reason == ResultReason.TranslatedSpeech
                            && e.result.translations[translator.value?.to_lang] != null
                        ) {
                            "${e.result.text}\n" +
                            "${e.result.translations[translator.value?.to_lang]}\n\n"
                        } else ""
                        _translator.postValue(
                            translator.value!!.copy(
                                content = lastRecogizedText
                            )
                        )
                    }
                    _translatorReco!!.recognized.addEventListener(recognizedHandler)

                    val sessionStoppedHandler = EventHandler<SessionEventArgs> { _, _ ->
                        viewModelScope.launch {
                            removeRecInstancesLocked()
                        }
                    }
                    _translatorReco!!.sessionStopped.addEventListener(sessionStoppedHandler)

                    _translatorReco!!.startContinuousRecognitionAsync()
                }

            } else {
                // Without a token the flag is cleared, so the next press tries to start again
                // instead of stopping.
                actionState.message = MessageCode.MSG_NO_CODE
                actionClosed = false
                isWorking = false
            }
        }
    }

    /**
     * playDisabled stays set for the whole teardown, so speech actions refuse meanwhile. Each
     * recognizer reference is nulled after close, so a second call skips both recognizers, yet it
     * still closes the microphone and shows MSG_PLAY_STOP.
     */
    internal suspend fun removeRecInstances() {
        playDisabled = true
        if (_speechReco != null) {
            _speechReco!!.stopContinuousRecognitionAsync()
            _speechReco!!.close()
            _speechReco = null
        }
        if (_translatorReco != null) {
            _translatorReco!!.stopContinuousRecognitionAsync()
            _translatorReco!!.close()
            _translatorReco = null
        }
        releaseMicrophoneStream()
        actionState.message = MessageCode.MSG_PLAY_STOP
        actionClosed = false
        playDisabled = false
    }

    /*
    Timed Refresh implementation methods...
     */
    private fun canRefreshTime(time: Instant): Boolean {
        var refresh = true
        if (lastTimeRefreshTry != null) {
            val duration = Duration.between(lastTimeRefreshTry, time)
            Log.d("TIME-TO-REFRESH", duration.toString())
            refresh = duration.seconds > timeRefreshInterval
        }
        return refresh
    }

    /**
     * Reports usage for the current secret. On failure it clears the token and isWorking, so a
     * running session is torn down by its next recognizing event. On success it stores the
     * returned time left in the saved secret and restarts the interval.
     */
    internal suspend fun refreshTime() {
        val newSecret = HashMap<String, Any?>()
        newSecret["user_code"] = current_secret?.secret
        Log.d("UPLOAD---TIME", newSecret.keys.toString())
        safeCall {
            val status = serviceRepo.refreshTime(newSecret as HashMap<String, Any>)

            if (!status.success) {
                msg_net = status.message
                isWorking = false
                actionState.message = MessageCode.MSG_NET_INFO
                actionClosed = false
                speechSubscriptionKey = ""
                return@safeCall
            }

            // If current_secret has become null, the !! throws inside safeCall, and this shows up
            // as a network message.
            val original = serviceRepo.queryOnePref(current_secret!!.secret)
            val new = original!!.copy(timeLeft = status.data)
            serviceRepo.addSecret(new)
            lastTimeRefreshTry = Instant.now()
        }
    }

    /*
    Token Refresh implementation methods...
     */
    private fun canRefreshToken(time: Instant): Boolean {
        var refresh = true
        if (last_try != null) {
            val duration = Duration.between(last_try, time)
            refresh = duration.seconds > tokenRefreshInterval
        }
        return refresh
    }

    internal suspend fun refreshToken() {
        // The secret is copied once, so a failure marks that same secret as expired even if
        // current_secret changes during the request.
        val target: MyPrefModel? = current_secret
        val newSecret = HashMap<String, Any?>()
        newSecret["user_code"] = target?.secret
        Log.d("REFRESH---CODE", newSecret.keys.toString())
        safeCall {
            val status = serviceRepo.fetchToken(newSecret as HashMap<String, Any>)
            // A success stores the token, region and both intervals from the server and restarts
            // the token clock.
            if (status.success) {
                speechSubscriptionKey = status.token
                speechRegion = status.region
                timeRefreshInterval = status.interval.toLong()
                tokenRefreshInterval = status.token_interval.toLong()
                last_try = Instant.now()
            } else {
                serviceRepo.addSecret(
                    target!!.copy(expired = true)
                )
                speechSubscriptionKey = ""
                msg_net = status.msg
                isWorking = false
                actionState.message = MessageCode.MSG_NET_INFO
                actionClosed = false
            }
        }
    }

    /**
     * Saves the text, spoken in the chosen voice, as a WAV file in the shared Music folder. It is
     * checked as onSpeechActionClick is: a current secret, no teardown running and a token.
     */
    fun onAudioSave() {
        viewModelScope.launch(Dispatchers.Default) {
            val speech = speechTrans.value
            // Checks run in order and the first match wins: no secret, then a running teardown,
            // then missing or blank text.
            val refusal = when {
                current_secret == null -> MessageCode.MSG_NO_CODE
                playDisabled -> MessageCode.MSG_TASK_BUSY
                speech == null || speech.content.isBlank() -> MessageCode.MSG_ERROR_BLANK
                else -> null
            }
            if (refusal != null) {
                actionState.message = refusal
                actionClosed = false
                return@launch
            }
            if (canRefreshToken(Instant.now())) {
                refreshToken()
            }
            if (speechSubscriptionKey != "") {
                // Builds its own config and synthesizer instead of using the lateinit fields, so
                // saving does not touch playback state. The success message appears only if
                // nothing inside safeCall threw.
                safeCall {
                    val config = SpeechConfig.fromAuthorizationToken(speechSubscriptionKey, speechRegion)
                    config.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Raw24Khz16BitMonoPcm)
                    config.setSpeechSynthesisVoiceName(speech!!.shortName)
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                    dir.mkdirs()
                    // The file name is the voice short name, an underscore, a 17-digit local
                    // timestamp and .wav, so saves in different milliseconds do not overwrite each
                    // other.
                    val time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"))
                    // use closes both the stream and the synthesizer once the WAV file is written,
                    // even if writing fails.
                    SpeechSynthesizer(config, null).use { synthesizer ->
                        AudioDataStream.fromResult(synthesizer.StartSpeakingTextAsync(speech.content).get()).use {
                            it.saveToWavFileAsync(File(dir, "${speech.shortName}_$time.wav").path).get()
                        }
                    }
                    actionState.message = MessageCode.MSG_SUCCESS_SAVE
                    actionClosed = false
                }
            }
        }
    }

    /**
     * Safe to call repeatedly, because the field is nulled after close.
     */
    private fun releaseMicrophoneStream() {
        if (microphoneStream != null) {
            microphoneStream!!.close()
            microphoneStream = null
        }
    }

    /**
     * Closes any earlier stream first, so a new session never leaves an old microphone open.
     */
    private fun createMicrophoneStream(): MicrophoneStream {
        releaseMicrophoneStream()
        microphoneStream = MicrophoneStream()
        return microphoneStream as MicrophoneStream
    }
}
