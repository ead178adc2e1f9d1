/*
 * Payment response fields, all kept as strings, including total_amount.
 */
package com.branolix.voicetrans.domain.model

data class PayResponse(
    val code: String,
    val msg: String,
    val out_trade_no: String,
    val total_amount: String,
    val trade_no: String,
)
