/*
 * Declares the one inject method that Dagger implements in ActivityC for MainActivity.
 */
package com.branolix.voicetrans;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
