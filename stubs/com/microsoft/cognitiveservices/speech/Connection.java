// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech;

public final class Connection implements AutoCloseable {
    private Connection() {
    }

    public static Connection fromSpeechSynthesizer(SpeechSynthesizer synthesizer) {
        return new Connection();
    }

    @Override
    public void close() {
    }
}
