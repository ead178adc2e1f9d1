/*
 * Holds one speech locale entry, read by Gson from JSON whose keys are capitalized.
 */
package com.branolix.voicetrans.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gender has no SerializedName, so Gson matches it by the field name itself.
 */
data class SpeechLocale(
    @SerializedName("LocalName") val localName: String,
    @SerializedName("ShortName") val shortName: String,
    val Gender:String,
    @SerializedName("Locale") val locale:String
)
