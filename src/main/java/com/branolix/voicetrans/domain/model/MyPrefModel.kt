package com.branolix.voicetrans.domain.model

/**
 * Defaults give an empty record: id 0, blank secret and timeLeft, neither premium nor expired.
 */
data class MyPrefModel(
    val id: Int = 0,
    val secret: String = "",
    val timeLeft: String = "",
    val isPremium: Boolean = false,
    val expired: Boolean = false
)
