// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech;

import java.util.EnumMap;
import java.util.Map;

public class SpeechConfig {
    String authorizationToken;
    final String region;
    String recognitionLanguage;
    String voiceName;
    SpeechSynthesisOutputFormat outputFormat;
    final Map<PropertyId, String> properties = new EnumMap<>(PropertyId.class);

    protected SpeechConfig(String authorizationToken, String region) {
        this.authorizationToken = authorizationToken;
        this.region = region;
    }

    public static SpeechConfig fromAuthorizationToken(String authorizationToken, String region) {
        return new SpeechConfig(authorizationToken, region);
    }

    public void setSpeechRecognitionLanguage(String value) {
        recognitionLanguage = value;
    }

    public void setProperty(PropertyId id, String value) {
        properties.put(id, value);
    }

    public String getProperty(PropertyId id) {
        return properties.get(id);
    }

    public void setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat format) {
        outputFormat = format;
    }

    public void setSpeechSynthesisVoiceName(String value) {
        voiceName = value;
    }

    public String getSpeechSynthesisVoiceName() {
        return voiceName;
    }
}
