/*
 * Application class marked HiltAndroidApp so Hilt generates the app's dependency container.
 */
package com.branolix.voicetrans.app

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class VoiceTransApp : Hilt_VoiceTransApp()
