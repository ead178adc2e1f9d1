// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech;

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

    @Override
    public void close() {
    }
}
