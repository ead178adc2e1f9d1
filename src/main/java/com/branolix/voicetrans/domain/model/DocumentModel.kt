/*
 * Room entity for the documents table. An id of 0 lets Room generate the key on insert, and
 * checked is marked Ignore, so it is never stored.
 */
package com.branolix.voicetrans.domain.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import java.util.Date

@Entity(tableName = "documents")
data class DocumentModel(
        @PrimaryKey(autoGenerate=true)
        var id: Int = 0,
        var created_at: Date? = null,
        var content: String = "",
        @Ignore
        var checked: Boolean = false
)
