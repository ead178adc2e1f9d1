package com.branolix.voicetrans.app

import android.app.Application

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class VoiceTransApp : Application()
