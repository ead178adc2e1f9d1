/*
 * Runs an Alipay payment off the main thread and hands the result back through a Handler. pay
 * starts a new thread that calls PayTask.payV2 with the order string. It then posts the result map
 * as a message whose what is SDK_PAY_FLAG. PayHandler receives that message, wraps the map in
 * PayResult and branches on its resultStatus.
 */
package com.branolix.voicetrans.payment

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.util.Log
import com.alipay.sdk.app.PayTask
import java.lang.ref.WeakReference

class AlipayImp(val activity: Activity):IPayHandle {

    companion object {
        const val SDK_PAY_FLAG = 1
    }
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object, so results are handled on that thread.
     */
    private val handler: Handler = PayHandler(activity)

     override fun pay(orderInfo: String) {

        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result: Map<String, String> = alipay.payV2(orderInfo, true)
            Log.d("msp", result.toString())
            // The result map travels in obj, and what tells handleMessage how to read it.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            handler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()

    }

    override fun result() {
        TODO("Not yet implemented")
    }


    private class PayHandler(activity: Activity) : Handler() {
        /**
         * Held weakly so a queued message does not keep the Activity reachable; get() can return
         * null.
         */
        private val activityWeakReference: WeakReference<Activity>

        init {
            activityWeakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityWeakReference.get()
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    when (payResult.resultStatus) {
                        "9000" -> {

                        }
                        "6001" -> {

                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

}
