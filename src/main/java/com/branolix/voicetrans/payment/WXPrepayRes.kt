/*
 * Holds WeChat prepay fields; Timestamp is a java.sql.Timestamp, not text.
 */
package com.branolix.voicetrans.payment

import java.sql.Timestamp

data class WXPrepayRes(
    val Appid:String,
    val Partnerid: String,
    val Prepayid:String,
    val Package:String,
    val Noncestr:String,
    val Timestamp: Timestamp,
    val Sign:String
)
