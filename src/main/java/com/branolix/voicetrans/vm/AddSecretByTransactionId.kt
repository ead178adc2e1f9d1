/*
 * Wraps the transaction id in a map and passes it to onAddSecret inside safeCall.
 */
package com.branolix.voicetrans.vm

internal suspend fun MainViewModel.addSecretByTransactionId(transactionId: String) {
    val params = HashMap<String, Any>()
    params["transactionId"] = transactionId
    safeCall {
        onAddSecret(params)
    }
}
