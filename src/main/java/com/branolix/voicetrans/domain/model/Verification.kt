package com.branolix.voicetrans.domain.model

/**
 * speechSDK认证所需数据
 */
data class Verification(
    val success:Boolean,
    val token:String,
    val region:String,
    val hasSrt:Boolean,
    val interval:Int,
    val token_interval:Int,
    val minutes:String,
    val msg: String,
)
