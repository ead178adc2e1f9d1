/*
 * Pairs a success flag with a message text for callers.
 */
package com.branolix.voicetrans.domain.model

data class PaidMessage(
    val success: Boolean,
    val message: String
)
