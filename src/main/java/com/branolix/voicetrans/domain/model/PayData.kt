package com.branolix.voicetrans.domain.model

/**
 * Alipay server response structure.
 */
data class PayData(
    val alipay_trade_app_pay_response: PayResponse
)
