// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class AudioDataStream implements AutoCloseable {
    private final byte[] data;
    private int position;

    private AudioDataStream(byte[] data) {
        this.data = data;
    }

    public static AudioDataStream fromResult(SpeechSynthesisResult result) {
        return new AudioDataStream(result.getAudioData());
    }

    /** Copies the next bytes into the buffer; 0 at the end of the stream. */
    public long readData(byte[] buffer) {
        int count = Math.min(buffer.length, data.length - position);
        System.arraycopy(data, position, buffer, 0, count);
        position += count;
        return count;
    }

    /** Writes the stream's PCM (24 kHz, 16-bit, mono) as a RIFF/WAVE file. */
    public Future<Void> saveToWavFileAsync(String fileName) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SpeechSynthesizer.SAMPLE_RATE)
                .putInt(SpeechSynthesizer.SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data.length);
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(header.array());
            out.write(data);
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    @Override
    public void close() {
    }
}
