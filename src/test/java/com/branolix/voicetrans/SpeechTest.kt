/*
 * Robolectric tests of the text-to-speech screen: picking a voice by language and name, play and
 * save both gated by the licence check, and the PCM and WAV output once app.grantToken has given
 * the view model a token. BackendServer's translator endpoint always refuses, so the first play or
 * save shows the refusal. openSpeech grants RECORD_AUDIO and opens the screen from the drawer, and
 * type replaces the text field's content. Both output tests expect 5760 bytes per character,
 * whether played or saved: a two-character text yields 11520 bytes and a four-character one 23040.
 */
package com.branolix.voicetrans

import android.Manifest
import android.media.AudioTrack
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.vm.MainViewModel
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack

@RunWith(RobolectricTestRunner::class)
class SpeechTest {
    @get:Rule(order = 0) val app = AppTestRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun openSpeech(): MainViewModel {
        val viewModel = app.start(compose)
        // Granted on Robolectric's shadow application, so permission checks pass without a system
        // prompt.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        app.drawerTo(compose, "文字转语音")
        assertEquals(Screen.Speech, VoiceRouter.currentScreen)
        return viewModel
    }

    private fun type(text: String) {
        // The screen has one node with a set-text action, the text field, and the replacement
        // overwrites whatever it held.
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.waitForIdle()
    }

    @Test
    fun choosesVoiceTypesAndPlaysBehindTheLicenceCheck() {
        val viewModel = openSpeech()
        compose.onNodeWithText("zh-CN").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("en-US").performClick()
        // Switching the language from zh-CN to en-US reloads the voice list with the two en-US
        // voices.
        app.waitFor { viewModel.voiceLangGrouped.map { it.localName } == listOf("Jenny", "Guy") }
        // Tapping the current voice's name opens the voice list for the chosen language.
        compose.onNodeWithText("晓晓").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Guy").performClick()
        app.waitFor { viewModel.speechTrans.value?.shortName == "en-US-GuyNeural" }
        assertEquals("en-US", viewModel.speechTrans.value?.locale)

        type("Good morning")
        compose.onNodeWithContentDescription("Play Button").performClick()
        // With no token, play triggers the translator check; the refusal names the default code,
        // and that code's counter row reaches 1.
        app.waitForText(compose, "激活码无效或已过期：8888888888")
        assertEquals(listOf("1"), app.column("SELECT counter FROM mypref WHERE code = '8888888888'"))
        compose.onNodeWithText("知道了").performClick()

        // The button at index 1, as AppTestRule counts them, clears the text and leaves no
        // synthesis running.
        app.button(compose, 1).performClick()
        app.waitFor { viewModel.speechTrans.value?.content == "" }
        assertFalse(viewModel.isSynthesizing)
    }

    @Test
    fun playedPcmGrowsWithTheText() {
        val viewModel = openSpeech()
        var written = 0
        var onMainThread = false
        // Sums the bytes written to any AudioTrack and notes whether any write ran on the main
        // looper.
        ShadowAudioTrack.addAudioDataListener { _, data, _ ->
            written += data.size
            onMainThread = onMainThread || Looper.myLooper() == Looper.getMainLooper()
        }
        app.grantToken(viewModel)
        val lengths = listOf("你好", "你好世界").map { text ->
            written = 0
            type(text)
            app.waitFor { viewModel.speechTrans.value?.content == text }
            compose.onNodeWithContentDescription("Play Button").performClick()
            app.waitFor { written > 0 && !viewModel.isSynthesizing }
            val track = MainViewModel::class.java.getDeclaredField("speechAudioTrack").apply { isAccessible = true }
            // The private speechAudioTrack, read by reflection, must afterwards be
            // STATE_UNINITIALIZED, the state an AudioTrack reports once released.
            assertEquals(AudioTrack.STATE_UNINITIALIZED, (track.get(viewModel) as AudioTrack).state)
            written
        }
        assertEquals(listOf(2 * 5760, 4 * 5760), lengths)
        // Writes must happen off the main thread, and no recognition session may be left working.
        assertFalse(onMainThread || viewModel.isWorking)
    }

    @Test
    fun savesSpokenTextAsWavBehindTheLicenceCheck() {
        val viewModel = openSpeech()
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        fun save(text: String) {
            type(text)
            app.waitFor { viewModel.speechTrans.value?.content == text }
            app.button(compose, 2).performClick()
        }
        save("你好")
        app.waitForText(compose, "激活码无效或已过期：8888888888")
        // The refused save must not leave a file in the public Music directory.
        assertEquals(0, music.listFiles()?.size ?: 0)
        compose.onNodeWithText("知道了").performClick()

        app.grantToken(viewModel)
        val sizes = listOf("你好", "你好世界").map { text ->
            save(text)
            app.waitForText(compose, "已保存")
            compose.onNodeWithText("知道了").performClick()
            // The file with the greatest name is taken as the one just written.
            val wav = music.listFiles()!!.maxBy { it.name }
            assertTrue(wav.name.startsWith("zh-CN-XiaoxiaoNeural_") && wav.name.endsWith(".wav"))
            val header = ByteBuffer.wrap(wav.readBytes(), 0, 44).order(ByteOrder.LITTLE_ENDIAN)
            // In the standard 44-byte WAV header, channels at offset 22, sample rate at 24 and
            // bits per sample at 34 must read mono, 24000 Hz and 16-bit.
            assertEquals(listOf(1, 24000, 16), listOf(header.getShort(22).toInt(), header.getInt(24), header.getShort(34).toInt()))
            val dataSize = header.getInt(40)
            // The data chunk size at offset 40 must equal all bytes after the header.
            assertEquals(wav.length() - 44, dataSize.toLong())
            dataSize
        }
        assertEquals(listOf(2 * 5760, 4 * 5760), sizes)
        assertEquals(2, music.listFiles()!!.size)
    }
}
