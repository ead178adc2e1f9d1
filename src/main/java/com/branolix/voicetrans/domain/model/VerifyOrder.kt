/*
 * Holds an order-verification reply; time defaults to empty.
 */
package com.branolix.voicetrans.domain.model

data class VerifyOrder(
    val success:Boolean,
    val data:String,
    val time:String="",
    val message:String
)
