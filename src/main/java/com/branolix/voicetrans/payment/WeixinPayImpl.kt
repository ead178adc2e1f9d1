/*
 * Starts a WeChat payment through the IWXAPI created when the object is built. pay first checks
 * that the WeChat app is installed and does nothing if it is not. Otherwise, on a new thread, it
 * parses the order JSON into a PayReq and sends it.
 */
package com.branolix.voicetrans.payment

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

class WeixinPayImpl(val activity: Activity):IPayHandle {

    private val api: IWXAPI = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID",false)

    override fun pay(orderInfo: String) {

         if (checkWeChatInstall()){
             val payRunnable = Runnable {
                  // Text that is not valid JSON makes this constructor throw JSONException inside
                  // the Runnable.
                  val pay = JSONObject(orderInfo)
                   val request = PayReq()
                  // Keys are read in camelCase, unlike the capitalised fields of WXPrepayRes;
                  // optString returns an empty string for any missing key.
                  request.appId = pay.optString("appId")
                  request.partnerId = pay.optString("partnerId")
                  request.prepayId = pay.optString("prepayId")
                  request.packageValue = pay.optString("packageValue")
                  request.nonceStr = pay.optString("nonceStr")
                  request.timeStamp = pay.optString("timeStamp")
                  request.sign = pay.optString("sign")
                  api.sendReq(request)
              }

             val payThread = Thread(payRunnable)
             payThread.start()
         }

    }

    private fun checkWeChatInstall():Boolean{
       return api.isWXAppInstalled
    }


    override fun result() {

    }

}
