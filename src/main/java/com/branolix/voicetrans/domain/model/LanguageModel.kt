/*
 * Room entity storing one language per row in the languages table.
 */
package com.branolix.voicetrans.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows default to deletable and non-free.
 */
@Entity(tableName = "languages")
data class LanguageModel(
    @PrimaryKey
    val code: String,
    val name_intl: String,
    val name_local: String,
    val can_delete: Boolean = true,
    val flag: String,
    val isFree: Boolean = false // Track if it's free or premium
)
