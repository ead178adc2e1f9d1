/*
 * Receives WeChat payment results and relays them within the app as a broadcast. Each launching or
 * new intent is handed to the WeChat SDK handle, which calls back onResp. onResp copies the
 * payment error code into a "state" extra, sends the broadcast, and closes the activity.
 */
package com.branolix.voicetrans.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.branolix.voicetrans.R

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    /**
     * Set in onCreate; onNewIntent depends on it already being initialized.
     */
    private lateinit var wxapi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpay_entry)
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        wxapi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent() matching the intent being handled.
        setIntent(intent)
        wxapi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        TODO("Not yet implemented")
    }

    override fun onResp(res: BaseResp) {
        val broadcast: Intent =
            Intent("com.branolix.voicetrans.WXPAYFINISHED")
        // Limits delivery to receivers in this app's own package.
        broadcast.setPackage(packageName)
        // Other response types, and unlisted error codes, still broadcast but carry no "state"
        // extra.
        if (res.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (res.errCode) {
                BaseResp.ErrCode.ERR_OK ->                     //微信支付成功
                    broadcast.putExtra("state", BaseResp.ErrCode.ERR_OK)

                BaseResp.ErrCode.ERR_USER_CANCEL ->                     //微信支付取消支付
                    broadcast.putExtra("state", BaseResp.ErrCode.ERR_USER_CANCEL)

                BaseResp.ErrCode.ERR_COMM ->                     //微信支付失败
                    broadcast.putExtra("state", BaseResp.ErrCode.ERR_COMM)
            }
        }

        // Sent for every response, so receivers must cope with a missing "state" extra.
        sendBroadcast(broadcast)
        finish()
    }

}
