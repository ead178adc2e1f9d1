/*
 * Mutable outcome of a user action, changed in place; WXPayReceiver, for example, sets its message
 * after a payment.
 */
package com.branolix.voicetrans.domain.model

data class ActionState(
        var success: Boolean = true, //执行结果（true-成功，false-失败）
        var message: MessageCode = MessageCode.MSG_NONE, //执行的状态描述信息(提示)
        var title: String = "", //执行操作的名称（动作）
        var confirmRequired: Boolean = false //confirmation required
)
