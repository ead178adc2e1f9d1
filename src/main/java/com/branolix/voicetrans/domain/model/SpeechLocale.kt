package com.branolix.voicetrans.domain.model

/**
 * One TTS voice: ShortName is the speaker code, Locale its language code.
 */
data class SpeechLocale(
    val LocalName: String,
    val ShortName: String,
    val Gender:String,
    val Locale:String
)
