/*
 * Sends the order number to the service for verification. On failure it copies the failure message
 * onto the stored subscription; on success it saves the returned secret, marks the subscription
 * paid and makes that secret current. Both outcomes reset actionClosed and put a pay result code
 * in actionState.
 */
package com.branolix.voicetrans.vm

import android.util.Log
import com.branolix.voicetrans.domain.model.MessageCode
import com.branolix.voicetrans.domain.model.MyPrefModel

/**
 * 校验订单，保存密钥与订阅状态，并更新操作状态
 */
internal suspend fun MainViewModel.updateSubscriptionWork(orderNo: String) {
    val newdata = HashMap<String, Any>()
    newdata["orderNo"] = orderNo
    Log.d("CONFIRM", newdata.toString())
    safeCall {
        val payresult = serviceRepo.verifyOrder(newdata)
        val payresultOld = serviceRepo.fetchOneSubscription(orderNo)
        if (!payresult.success) {
            // When no subscription is stored for orderNo, the ?. chain skips the write.
            payresultOld?.copy(message = payresult.message)?.let { serviceRepo.addSubscription(it) }
            actionClosed = false
            actionState.message = MessageCode.MSG_PAY_ERROR
            // The return leaves only the safeCall lambda, so clearPayData below still runs after a
            // failure.
            return@safeCall
        }

        val secretrecord = MyPrefModel(
            0,
            payresult.data,
            payresult.time,
            true
        )

        serviceRepo.addSecret(secretrecord)

        payresultOld?.copy(paid = true, message = payresult.message)?.let { serviceRepo.addSubscription(it) }

        current_secret = secretrecord
        actionClosed = false
        actionState.message = MessageCode.MSG_PAY_SUCCESS
        return@safeCall
    }
    clearPayData()
}
