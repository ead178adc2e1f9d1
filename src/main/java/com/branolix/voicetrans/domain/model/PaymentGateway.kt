/*
 * Lists the two payment gateways a payment can go through.
 */
package com.branolix.voicetrans.domain.model

enum class PaymentGateway {
    ALIPAY,
    WECHAT_PAY
}
