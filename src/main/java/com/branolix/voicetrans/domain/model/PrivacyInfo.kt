package com.branolix.voicetrans.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

//隐私协议
@Entity(tableName = "privacy")
data class PrivacyInfo(
    @PrimaryKey
    val version:Int=0,
    val link:String=""
)
