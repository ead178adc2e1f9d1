/*
 * Each field is null when the map is null or lacks that key.
 */
package com.branolix.voicetrans.payment

// 支付宝 payV2 返回结果：resultStatus、result、memo
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")
}
