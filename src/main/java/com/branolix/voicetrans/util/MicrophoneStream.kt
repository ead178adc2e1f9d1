/*
 * Feeds live microphone audio to the speech SDK's pull stream. Recording starts in the
 * constructor, the SDK calls read to fill its buffer, and close stops and releases the recorder.
 * After close the instance cannot record again.
 */
package com.branolix.voicetrans.util

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback

// 麦克风音频流：16 kHz、单声道、16 位 PCM，供语音识别器拉取
@SuppressLint("MissingPermission")
class MicrophoneStream : PullAudioInputStreamCallback() {
    private val recorder: AudioRecord

    init {
        // This is the smallest buffer AudioRecord accepts for this format, and it is used as-is
        // for the recorder.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
        recorder = AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
        recorder.startRecording()
    }

    override fun read(dataBuffer: ByteArray): Int {
        val count = recorder.read(dataBuffer, 0, dataBuffer.size)
        // AudioRecord.read returns negative error codes, so clamping means the caller sees 0 bytes
        // instead of a negative count.
        return maxOf(count, 0)
    }

    override fun close() {
        recorder.stop()
        recorder.release()
    }

    companion object {
        const val SAMPLE_RATE = 16000
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
    }
}
