/*
 * Maps each user-facing message case to an Android string resource ID, so callers pass an enum
 * value and resolve the text through key.
 */
package com.branolix.voicetrans.domain.model

import com.branolix.voicetrans.R

/**
 * key holds an R.string resource ID, not text, so it needs a Context or Resources to turn into a
 * shown string.
 */
enum class MessageCode(val key: Int) {
    MSG_DELETE(R.string.msg_delete),
    MSG_NET_INFO(R.string.msg_net),
    MSG_ERROR_BLANK(R.string.msg_error_blank),
    MSG_ERROR_WORKING(R.string.msg_error_working),
    MSG_SUCCESS_CLEAR(R.string.msg_success_clear),
    MSG_SUCCESS_SAVE(R.string.msg_success_save),
    MSG_SUCCESS_UPDATE(R.string.msg_success_update),
    MSG_PLAY_STOP(R.string.msg_play_stop),
    MSG_NO_CODE(R.string.msg_no_code),
    MSG_ERROR_LANG(R.string.msg_error_lang),
    MSG_NONE(R.string.msg_none),
    MSG_ERROR_PREMIUM(R.string.msg_error_premium),
    MSG_ERROR_PRICE(R.string.msg_error_price),
    MSG_PAY_ERROR(R.string.msg_pay_error),
    MSG_PAY_ORDER(R.string.msg_pay_order),
    MSG_PAY_SUCCESS(R.string.msg_pay_success),
    MSG_PAY_CANCEL(R.string.msg_pay_cancel),
    MSG_NET_ERROR(R.string.msg_net_error),
    MSG_TASK_BUSY(R.string.msg_task_busy),
    MSG_WECHAT_ERROR(R.string.msg_wechat_error)
}
