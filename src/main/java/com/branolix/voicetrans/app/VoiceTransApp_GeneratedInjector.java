/*
 * Declares the inject method that Dagger implements in the root SingletonC component.
 */
package com.branolix.voicetrans.app;

public interface VoiceTransApp_GeneratedInjector {
    void injectVoiceTransApp(VoiceTransApp voiceTransApp);
}
