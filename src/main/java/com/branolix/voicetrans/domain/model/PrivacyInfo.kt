package com.branolix.voicetrans.domain.model

//隐私协议
data class PrivacyInfo(
    val version:Int=0,
    val link:String=""
)
