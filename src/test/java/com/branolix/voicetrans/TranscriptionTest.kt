/*
 * Robolectric tests of speech recognition on the translation screen. They cover the
 * record-permission request and its settings link, the licence refusal without a token,
 * transcription and translation of a generated microphone signal, stopping by a second tap, a
 * refused usage-time report, and the busy guard during teardown. startBehindCheck runs its steps
 * in a fixed order: start, grant RECORD_AUDIO, set the language pair, grant a token, install the
 * microphone source, then tap record, so recording reads the tone from its first buffer. Content
 * checks rely on the text written per stretch of sound, such as 语音片段1(1000ms).
 */
package com.branolix.voicetrans

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.branolix.voicetrans.domain.model.MessageCode
import com.branolix.voicetrans.domain.model.Translator
import com.branolix.voicetrans.vm.MainViewModel
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class TranscriptionTest {
    @get:Rule(order = 0) val app = AppTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /** Microphone input: a 440 Hz tone for [soundMs] ms of audio, then silence (16 kHz 16-bit mono). */
    private fun microphone(soundMs: Long) {
        // Counts samples across reads, so the tone plays once per installed source and silence
        // follows from then on.
        var sample = 0L
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    // Paces the reads so the audio arrives over time rather than all at once.
                    Thread.sleep(2)
                    for (i in 0 until sizeInBytes / 2) {
                        // sample * 1000 / 16000 is the elapsed time in milliseconds: sample 16000
                        // is 1000 ms, so with soundMs 1000 the tone stops there. An amplitude of
                        // 8000 stays well inside the 16-bit range.
                        val value = if (sample * 1000 / 16000 < soundMs) (8000 * sin(2 * Math.PI * 440 * sample / 16000)).toInt() else 0
                        // The sample is stored as little-endian 16-bit, low byte first, then the
                        // high byte.
                        audioData[offsetInBytes + 2 * i] = value.toByte()
                        audioData[offsetInBytes + 2 * i + 1] = (value shr 8).toByte()
                        sample++
                    }
                    return sizeInBytes
                }
            }
        }
    }

    private fun startBehindCheck(from: String, to: String, soundMs: Long): MainViewModel {
        val viewModel = app.start(compose)
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        viewModel.onTranslatorChange(Translator(from, to))
        app.grantToken(viewModel)
        microphone(soundMs)
        // Recording starts only after the source is set, so the first samples are tone.
        compose.onNodeWithContentDescription("recording").performClick()
        return viewModel
    }

    @Test
    fun asksPermissionThenTokenRequestIsRefused() {
        val viewModel = app.start(compose)
        compose.onNodeWithContentDescription("recording").performClick()
        compose.waitForIdle()
        // The first tap without permission must ask for RECORD_AUDIO alone, and the request is
        // then answered as denied by hand.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        app.waitForText(compose, "识别语音需要录音权限，请在系统设置中允许")
        compose.onNodeWithText("去设置").performClick()
        val settings = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent must target this app's details page by its package URI, and
        // openSettings is reset once it starts.
        assertEquals("package:com.branolix.voicetrans", settings.dataString)
        assertFalse(viewModel.openSettings)

        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.onNodeWithContentDescription("recording").performClick()
        // Without a token the session is dropped and a code is asked for; the refusal is kept in msg_net.
        app.waitForText(compose, "没有可用的激活码，请先添加激活码")
        assertEquals("激活码无效或已过期：8888888888", viewModel.msg_net)
        // The refused check is counted against the default code.
        assertEquals(listOf("1"), app.column("SELECT counter FROM mypref WHERE code = '8888888888'"))
        assertEquals("", viewModel.speechSubscriptionKey)
        assertFalse(viewModel.isWorking)
    }

    @Test
    fun transcribesEachStretchOfSoundUntilSilenceEndsTheSession() {
        val viewModel = startBehindCheck("zh-CN", "zh-CN", 1000)
        // Once silence closes the session, the end marker is appended; 1000 ms of tone gives one
        // stretch, reported as 1000ms.
        app.waitFor { viewModel.translator.value!!.content.endsWith("<!--识别结束-->") }
        assertEquals("语音片段1(1000ms)<!--识别结束-->", viewModel.translator.value!!.content)
        app.waitForText(compose, "已停止")
        assertFalse(viewModel.isWorking)
        // A null _speechReco means the recognizer was released.
        assertNull(viewModel._speechReco)
    }

    @Test
    fun translatesIntoTheTargetLanguage() {
        val viewModel = startBehindCheck("zh-CN", "en-US", 1500)
        app.waitFor { viewModel.translator.value!!.content.isNotEmpty() && viewModel._translatorReco == null }
        // With a different target language, each recognized line is followed by its translated
        // line and a blank line; waiting for _translatorReco to be null means the translator has
        // finished.
        assertEquals("语音片段1(1500ms)\n[en-US] 语音片段1(1500ms)\n\n", viewModel.translator.value!!.content)
        app.waitForText(compose, "已停止")
    }

    @Test
    fun secondTapStopsAndRefusedUsageTimeEndsTheSession() {
        // Long.MAX_VALUE keeps the tone going, so only the second tap can end the session.
        val viewModel = startBehindCheck("zh-CN", "zh-CN", Long.MAX_VALUE)
        app.waitFor { viewModel.translator.value!!.content.startsWith("语音片段1(") }
        compose.onNodeWithContentDescription("recording").performClick()
        app.waitForText(compose, "已停止")
        // playDisabled stays true while teardown runs; waiting for it to drop avoids the busy
        // refusal on the next tap.
        app.waitFor { viewModel._speechReco == null && !viewModel.playDisabled }
        assertFalse(viewModel.isWorking)
        compose.onNodeWithText("知道了").performClick()

        // With timeRefreshInterval at 0, the next session meets the timecost refusal, whose
        // message lands in msg_net while the key is cleared.
        app.state(viewModel, "timeRefreshInterval").value = 0L
        compose.onNodeWithContentDescription("recording").performClick()
        app.waitFor { viewModel.msg_net == "激活码无效，无法计时" && viewModel._speechReco == null }
        assertEquals("", viewModel.speechSubscriptionKey)
        assertFalse(viewModel.isWorking)
    }

    @Test
    fun refusesWhileTeardownRuns() {
        val viewModel = app.start(compose)
        // Setting playDisabled by hand marks teardown as in progress, and transcriptionAction must
        // then refuse with MSG_TASK_BUSY without starting anything.
        viewModel.playDisabled = true
        viewModel.transcriptionAction()
        assertEquals(MessageCode.MSG_TASK_BUSY, viewModel.actionState.message)
    }
}
