// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Reads 16 kHz 16-bit mono PCM from the stream on a worker thread and splits it into stretches of
 * sound: each stretch raises recognizing events while it grows and one recognized event when a
 * pause ends it. End of stream, or silence longer than the configured timeouts, cancels the session.
 */
public abstract class Recognizer implements AutoCloseable {
    static final int CHUNK_BYTES = 3200;      // 100 ms
    static final int LOUD_RMS = 500;
    static final long PAUSE_MS = 500;

    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    private final PullAudioInputStreamCallback stream;
    private final long initialSilenceMs;
    private final long endSilenceMs;
    private String authorizationToken;
    private volatile boolean running;
    private Thread worker;

    protected Recognizer(SpeechConfig config, AudioConfig audio) {
        this.stream = audio.getStream();
        this.authorizationToken = config.authorizationToken;
        this.initialSilenceMs = timeout(config, PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs);
        this.endSilenceMs = timeout(config, PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs);
    }

    private static long timeout(SpeechConfig config, PropertyId id) {
        String value = config.getProperty(id);
        return value == null ? 5000 : Long.parseLong(value);
    }

    /**
     * The token is stored but nothing in this stub ever reads it, unlike the Speech SDK, which
     * sends it to the service to authenticate.
     */
    public void setAuthorizationToken(String token) {
        authorizationToken = token;
    }

    public Future<Void> startContinuousRecognitionAsync() {
        running = true;
        worker = new Thread(this::recognize, "speech-recognizer");
        worker.setDaemon(true);
        worker.start();
        return CompletableFuture.completedFuture(null);
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        running = false;
        if (worker != null && worker != Thread.currentThread()) {
            try {
                worker.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public void close() {
        stopContinuousRecognitionAsync();
    }

    protected abstract void onRecognizing(String sessionId, String text);

    protected abstract void onRecognized(String sessionId, String text);

    protected abstract void onCanceled(String sessionId, String text);

    /**
     * This text takes the place of a transcript: the Speech SDK returns the words it heard, while
     * this stub reports only the stretch number and its length in milliseconds, for example
     * stretch 2 with 1300 ms of sound.
     */
    static String describe(int utterance, long soundMs) {
        return "语音片段" + utterance + "(" + soundMs + "ms)";
    }

    private void recognize() {
        String sessionId = UUID.randomUUID().toString();
        byte[] chunk = new byte[CHUNK_BYTES];
        long soundMs = 0;
        long silenceMs = 0;
        int utterances = 0;
        boolean ended = false;
        while (running) {
            int n = stream.read(chunk);
            if (n <= 0) {
                ended = true;
                break;
            }
            long ms = n / 32;
            if (rms(chunk, n) >= LOUD_RMS) {
                soundMs += ms;
                silenceMs = 0;
                onRecognizing(sessionId, describe(utterances + 1, soundMs));
                continue;
            }
            silenceMs += ms;
            if (soundMs > 0 && silenceMs >= PAUSE_MS) {
                onRecognized(sessionId, describe(++utterances, soundMs));
                soundMs = 0;
            }
            if (silenceMs >= (utterances == 0 && soundMs == 0 ? initialSilenceMs : endSilenceMs)) {
                ended = true;
                break;
            }
        }
        if (soundMs > 0) onRecognized(sessionId, describe(++utterances, soundMs));
        if (ended) onCanceled(sessionId, "");
        running = false;
        sessionStopped.fireEvent(this, new SessionEventArgs(sessionId));
    }

    private static double rms(byte[] pcm, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (long) sample * sample;
        }
        return samples == 0 ? 0 : Math.sqrt((double) sum / samples);
    }
}
