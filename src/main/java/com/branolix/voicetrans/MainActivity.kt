/*
 * Hosts the Compose UI and routes audio permission requests and in-app payments back into a shared
 * MainViewModel. onCreate installs the splash screen on a fresh launch and waits to set content
 * until the icon fade ends, while a restored instance sets content at once. It then registers a
 * receiver for WeChat payment broadcasts, which onDestroy unregisters. payOrder reads
 * viewModel.signedOrder and payGateway. Alipay runs on a worker thread and posts its result to
 * mainHandler, which confirms the subscription or raises an error. WeChat builds a PayReq from the
 * signed order JSON.
 */
package com.branolix.voicetrans

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.branolix.voicetrans.domain.model.MessageCode
import com.branolix.voicetrans.domain.model.PaymentGateway
import com.branolix.voicetrans.ui.theme.VoiceTransTheme
import com.branolix.voicetrans.ui.screen.AudioRecordComposableInterface
import com.branolix.voicetrans.vm.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class MainActivity: Hilt_MainActivity(), AudioRecordComposableInterface {
    // 微信支付
    lateinit var wxReceiver: WXPayReceiver
    lateinit var intentFilter: IntentFilter
    // 请求权限
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Any denied permission sets openSettings to true so the UI can send the user to app
            // settings; granted entries leave the flag as it is.
            it.entries.forEach { permission ->
                Log.e("DEBUG", "${permission.key} = ${permission.value}")
                if (!permission.value) {
                    viewModel.openSettings = true
                }
            }
    }
    // 视图模型
    internal val viewModel: MainViewModel by viewModels()
    // 支付宝支付
    private var mainHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        // Runs on the main looper, so view model updates happen on the UI thread. The message
        // object is the map returned by payV2; it is serialized to JSON, and its "result" string
        // is parsed again as a JSON object.
        val gson = Gson()
        val jsonStr = gson.toJson(it.obj)
        val result = gson.fromJson(JSONObject(jsonStr).getString("result"), JsonObject::class.java)

        // If the trade response or out_trade_no is absent, the lookup throws and the catch shows
        // MSG_PAY_ERROR instead of updating the subscription.
        try {
            val tradeResponse = result.get("alipay_trade_app_pay_response").asJsonObject
            val outTradeNo = tradeResponse.get("out_trade_no").asString
            viewModel.updateSubscription(outTradeNo)
        } catch (ex: Exception) {
            viewModel.actionClosed = false
            viewModel.actionState.message = MessageCode.MSG_PAY_ERROR
        }

        // Returning true marks the message as handled.
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch: content is set only after the splash icon fades over
        // splashFadeDurationMillis (600 ms) and the splash view is removed. A recreated activity
        // skips the splash.
        if (savedInstanceState == null) {
            installSplashScreen().apply {
                setOnExitAnimationListener { splashScreenViewProvider ->
                    splashScreenViewProvider.iconView.animate()
                        .setDuration(splashFadeDurationMillis.toLong())
                        .alpha(0f)
                        .withEndAction {
                            splashScreenViewProvider.remove()
                            setContent {
                                VoiceTransTheme {
                                    MainActivityScreen(this@MainActivity, viewModel, this@MainActivity)
                                }
                            }
                        }.start()
                }
            }
        } else {
            setContent {
                VoiceTransTheme {
                    MainActivityScreen(this@MainActivity, viewModel, this@MainActivity)
                }
            }
        }
        // 初始化广播接收器（微信支付）
        wxReceiver = WXPayReceiver(viewModel)
        intentFilter = IntentFilter(WX_PAY_ACTION)
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast; only broadcasts
        // from inside this app reach wxReceiver.
        ContextCompat.registerReceiver(this, wxReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in onCreate.
        unregisterReceiver(wxReceiver)
    }

    // 申请权限
    fun permissionAction() {
        requestMultiplePermissions.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
    }

    /**
     * Clears openSettings first, then opens the system details page for this package, where the
     * user can grant the denied permission.
     */
    override fun onOpenSettingsClick() {
        viewModel.openSettings = false
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    // 支付
    fun payOrder() {
        // An empty signedOrder means there is no order to pay, so neither gateway is called.
        if (viewModel.signedOrder != "") {
            when (viewModel.payGateway) {
                // 阿里支付
                PaymentGateway.ALIPAY -> {
                    // payV2 is called off the main thread, and its result map is handed back
                    // through mainHandler instead of touching the view model here.
                    val thread = Thread{
                        val alipay = PayTask(this@MainActivity)
                        val result = alipay.payV2(viewModel.signedOrder, true)
                        val msg = Message()
                        msg.obj = result
                        mainHandler.sendMessage(msg)
                    }
                    thread.start()
                }
                // 微信支付
                PaymentGateway.WECHAT_PAY -> {
                    val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
                    val ing = wxApi.isWXAppInstalled
                    // 如果安装了微信
                    if (ing) {
                        val thread = Thread {
                            // signedOrder is parsed as a JSON object; optString gives an empty
                            // string for any missing key instead of throwing.
                            val order = JSONObject(viewModel.signedOrder)
                            val request = PayReq().apply {
                                appId = order.optString("appid")
                                partnerId = order.optString("partnerid")
                                prepayId = order.optString("prepayid")
                                packageValue = order.optString("package")
                                nonceStr = order.optString("noncestr")
                                timeStamp = order.optString("timestamp")
                                sign = order.optString("sign")
                            }
                            wxApi.sendReq(request)
                        }
                        thread.start()
                    } else {
                        viewModel.actionClosed = false
                        viewModel.actionState.message = MessageCode.MSG_WECHAT_ERROR
                    }
                }
            }
        }
    }

    // 退出应用程序
    fun exitApp() {
        // Ends the whole process, not just this activity.
        System.exit(0)
    }

    companion object {
        /**
         * Action that wxReceiver is registered for in onCreate.
         */
        const val WX_PAY_ACTION = "com.branolix.voicetrans.WXPAYFINISHED"
        const val splashFadeDurationMillis = 600
    }

}
