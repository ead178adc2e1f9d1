/*
 * Receives the order response, stores its body as the signed order and raises the payment
 * confirmation flag on the view model.
 */
package com.branolix.voicetrans.vm

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @description
 *     WEB_SP: 下单请求回调类，获取到签名订单后弹出支付确认框
 */

class OrderResponseCallback(private val viewModel: MainViewModel) : Callback<ResponseBody> {

    /**
     * Failures are only printed; no view-model state changes.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val str = response.body()?.string()
        viewModel.apply {
            signedOrder = str!!
            payConfirmDialog = true
        }
    }
}
