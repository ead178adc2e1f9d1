/*
 * Holds a success flag, code, premium status, days, minutes, expiry and message.
 */
package com.branolix.voicetrans.domain.model

data class LicenseInfo(
    val success: Boolean,
    val code: String,
    val isPremium: Boolean,
    val days: Int,
    val minutes: String,
    val expired: Boolean,
    val msg: String
)
