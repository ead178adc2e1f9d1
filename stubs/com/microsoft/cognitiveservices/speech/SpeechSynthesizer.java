// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Turns text into 24 kHz 16-bit mono PCM: 120 ms of tone per character (silence for white space),
 * its pitch set by the character and the chosen voice.
 */
public final class SpeechSynthesizer implements AutoCloseable {
    static final int SAMPLE_RATE = 24000;
    static final int SAMPLES_PER_CHAR = SAMPLE_RATE * 120 / 1000;

    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCompleted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCanceled = new EventHandlerImpl<>();

    private final SpeechConfig config;

    public SpeechSynthesizer(SpeechConfig config, AudioConfig audioConfig) {
        this.config = config;
    }

    public Future<SpeechSynthesisResult> StartSpeakingTextAsync(String text) {
        String value = text == null ? "" : text;
        String voice = config.getSpeechSynthesisVoiceName();
        int basePitch = 160 + Math.floorMod(voice == null ? 0 : voice.hashCode(), 120);
        int[] codePoints = value.codePoints().toArray();
        byte[] pcm = new byte[codePoints.length * SAMPLES_PER_CHAR * 2];
        for (int c = 0; c < codePoints.length; c++) {
            if (Character.isWhitespace(codePoints[c])) continue;
            double frequency = basePitch + Math.floorMod(codePoints[c], 24) * 20;
            for (int i = 0; i < SAMPLES_PER_CHAR; i++) {
                short sample = (short) (8000 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE));
                int at = (c * SAMPLES_PER_CHAR + i) * 2;
                pcm[at] = (byte) sample;
                pcm[at + 1] = (byte) (sample >> 8);
            }
        }
        SpeechSynthesisResult result = new SpeechSynthesisResult(pcm);
        SynthesisCompleted.fireEvent(this, new SpeechSynthesisEventArgs(result));
        return CompletableFuture.completedFuture(result);
    }

    @Override
    public void close() {
    }
}
