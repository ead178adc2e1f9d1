// Stand-in for the Microsoft Cognitive Services Speech SDK (the service needs Microsoft's cloud):
// only the members this app calls, working locally on the PCM it is given. See README.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
    private final String sessionId;

    public SessionEventArgs(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
