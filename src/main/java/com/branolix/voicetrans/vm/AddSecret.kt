/*
 * Verifies a code with the server, always surfaces the server message, and on success stores the
 * license locally and makes it the current secret.
 */
package com.branolix.voicetrans.vm

import com.branolix.voicetrans.domain.model.MessageCode
import com.branolix.voicetrans.domain.model.MyPrefModel

/**
 * @description
 *     VM: 验证激活码，保存并设为当前激活码
 */

internal suspend fun MainViewModel.onAddSecret(params: HashMap<String, Any>){
    val license = serviceRepo.verifyCode(params)
    msg_net = license.msg
    //显示服务器返回的信息
    actionState.message = MessageCode.MSG_NET_INFO
    actionClosed = false
    if (license.success) {
        var mPref = MyPrefModel(0, license.code, license.minutes, license.isPremium, license.expired)
        val query = secretList.filter { it.secret == license.code }
        if (query.any()) {
            // If a stored entry already has this code, its copy keeps that entry's remaining
            // fields, such as its first constructor value, instead of the 0 used for a new entry.
            mPref = query[0].copy(
                secret = license.code,
                timeLeft = license.minutes,
                isPremium = license.isPremium,
                expired = license.expired
            )
        }
        serviceRepo.addSecret(mPref)
        current_secret = mPref
        addSecretClosed = true
    }
}
