// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

public final class SpeechRecognizer extends Recognizer {
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();

    public SpeechRecognizer(SpeechConfig config, AudioConfig audioConfig) {
        super(config, audioConfig);
    }

    @Override
    protected void onRecognizing(String sessionId, String text) {
        recognizing.fireEvent(this, new SpeechRecognitionEventArgs(sessionId,
                new SpeechRecognitionResult(text, ResultReason.RecognizingSpeech)));
    }

    @Override
    protected void onRecognized(String sessionId, String text) {
        recognized.fireEvent(this, new SpeechRecognitionEventArgs(sessionId,
                new SpeechRecognitionResult(text, ResultReason.RecognizedSpeech)));
    }

    @Override
    protected void onCanceled(String sessionId, String text) {
        canceled.fireEvent(this, new SpeechRecognitionCanceledEventArgs(sessionId,
                new SpeechRecognitionResult(text, ResultReason.Canceled)));
    }
}
