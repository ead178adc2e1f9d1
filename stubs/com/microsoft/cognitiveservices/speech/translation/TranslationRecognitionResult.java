// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import java.util.Map;

public final class TranslationRecognitionResult extends SpeechRecognitionResult {
    private final Map<String, String> translations;

    public TranslationRecognitionResult(String text, ResultReason reason, Map<String, String> translations) {
        super(text, reason);
        this.translations = translations;
    }

    public Map<String, String> getTranslations() {
        return translations;
    }
}
