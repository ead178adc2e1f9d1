package com.branolix.voicetrans.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Three properties map to differently named columns: code, name and counter.
 */
@Entity(tableName = "mypref")
data class MyPrefModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "code")
    val secret: String = "",
    @ColumnInfo(name = "name")
    val timeLeft: String = "",
    val isPremium: Boolean = false,
    @ColumnInfo(name = "counter")
    val expired: Boolean = false
)
