// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.Recognizer;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Puts the text of each stretch of sound under every target language, tagged with that language. */
public final class TranslationRecognizer extends Recognizer {
    public final EventHandlerImpl<TranslationRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<TranslationRecognitionEventArgs> recognized = new EventHandlerImpl<>();

    private final List<String> targetLanguages;

    public TranslationRecognizer(SpeechTranslationConfig config, AudioConfig audioConfig) {
        super(config, audioConfig);
        this.targetLanguages = config.getTargetLanguages();
    }

    private TranslationRecognitionResult result(String text, ResultReason reason) {
        Map<String, String> translations = new LinkedHashMap<>();
        for (String language : targetLanguages) translations.put(language, "[" + language + "] " + text);
        return new TranslationRecognitionResult(text, reason, translations);
    }

    @Override
    protected void onRecognizing(String sessionId, String text) {
        recognizing.fireEvent(this, new TranslationRecognitionEventArgs(sessionId, result(text, ResultReason.TranslatingSpeech)));
    }

    @Override
    protected void onRecognized(String sessionId, String text) {
        recognized.fireEvent(this, new TranslationRecognitionEventArgs(sessionId, result(text, ResultReason.TranslatedSpeech)));
    }

    @Override
    protected void onCanceled(String sessionId, String text) {
    }
}
