/*
 * Handles the WXPAYFINISHED broadcast by turning its integer state extra into a change on the
 * shared MainViewModel. Error and cancel set a message code and set actionClosed back to false.
 * Success asks the view model to update the subscription for its pending order.
 */
package com.branolix.voicetrans

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.branolix.voicetrans.domain.model.MessageCode
import com.branolix.voicetrans.vm.MainViewModel

class WXPayReceiver(private val viewModel: MainViewModel) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.branolix.voicetrans.WXPAYFINISHED") {
            // state: 0 = paid, -1 = error, -2 = cancelled by user
            intent.getIntExtra("state", -2).also {
                // A missing state extra defaults to -2, so it is handled as a cancel; any value
                // other than 0, -1 or -2 changes nothing.
                if (it != -2) {
                    if (it == -1) {
                        viewModel.actionState.message = MessageCode.MSG_PAY_ERROR
                        viewModel.actionClosed = false
                        return
                    }
                    if (it == 0) {
                        // newSubscription must be set before payment finishes, or the !! throws
                        // here.
                        viewModel.updateSubscription(viewModel.newSubscription!!.orderNo)
                        return
                    }
                } else {
                    viewModel.actionState.message = MessageCode.MSG_PAY_CANCEL
                    viewModel.actionClosed = false
                    return
                }
            }
        }
    }
}
