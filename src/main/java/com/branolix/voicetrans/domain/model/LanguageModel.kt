package com.branolix.voicetrans.domain.model

/**
 * can_delete defaults to true and isFree to false, so entries are deletable and premium unless
 * set.
 */
data class LanguageModel(
    val code: String,
    val name_intl: String,
    val name_local: String,
    val can_delete: Boolean = true,
    val flag: String,
    val isFree: Boolean = false // Track if it's free or premium
)
