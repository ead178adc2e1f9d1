/*
 * Robolectric tests of the price list and payment flow against the local BackendServer. They cover
 * choosing a plan, creating an order both in the app's subscriptions table and on the server, the
 * signed order string each gateway receives, cancelling, and WeChat results delivered to
 * WXPayEntryActivity. The Billing subclass is handed to AppTestRule so a test can switch the
 * server's billing answer to paid. buy waits on viewModel.payConfirmDialog before reading
 * newSubscription, so the order number it returns belongs to an order already created.
 */
package com.branolix.voicetrans

import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import com.branolix.voicetrans.domain.model.PaymentGateway
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.vm.MainViewModel
import com.branolix.voicetrans.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /** The backend stand-in, whose billing only this test can switch to paid. */
    class Billing : BackendServer() {
        /**
         * The server thread reads this each time the app asks verifyOrder, so set it before
         * payResult for that check to see it.
         */
        var paid = false
        override fun isPaid(order: Order) = paid
    }

    /**
     * Built before the rules so the same instance can be passed into AppTestRule.
     */
    private val billing = Billing()
    @get:Rule(order = 0) val app = AppTestRule(billing)
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun openPrices(): MainViewModel {
        val viewModel = app.start(compose)
        VoiceRouter.navigateTo(Screen.Pricelist)
        compose.waitForIdle()
        return viewModel
    }

    /** Chooses [plan], buys it and waits for the pay dialog; returns the order number. */
    private fun buy(viewModel: MainViewModel, plan: String): String {
        compose.onNodeWithText(plan).performClick()
        compose.onNodeWithText("立即购买").performClick()
        app.waitFor { viewModel.payConfirmDialog }
        compose.waitForIdle()
        // By the time the pay dialog shows, newSubscription is filled, hence the !!.
        return viewModel.newSubscription!!.orderNo
    }

    private fun orders() = app.column("SELECT orderNo FROM subscriptions")

    private fun payResult(errCode: Int) {
        // A real WXPayEntryActivity is built and given the PayResp directly, in place of the
        // WeChat SDK calling onResp after a payment.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        entry.onResp(PayResp().apply { this.errCode = errCode })
        compose.waitForIdle()
    }

    @Test
    fun buysPlanThenCancelsPayment() {
        val viewModel = openPrices()
        val texts = app.screenTexts(compose)
        // The three plan labels must appear in year, quarter, month order: their indices in the
        // screen texts, such as 4, 6, 8, must already equal their own sorted list.
        assertEquals(listOf(texts.indexOf("年卡"), texts.indexOf("季卡"), texts.indexOf("月卡")).sorted(),
            listOf(texts.indexOf("年卡"), texts.indexOf("季卡"), texts.indexOf("月卡")))
        val orderNo = buy(viewModel, "月卡")
        assertEquals("month", viewModel.selectedPlan?.id)
        assertEquals(listOf(orderNo), orders())
        // No gateway was chosen, so the order goes out as wechat.
        assertEquals("wechat", app.backend.orders[orderNo]?.gateway)
        // The prepayid is "wx" plus the order number, as BackendServer.order builds it for WeChat.
        assertTrue(viewModel.signedOrder.contains("\"prepayid\":\"wx$orderNo\""))

        compose.onNodeWithText("Cancel").performClick()
        // Cancel must remove the order from the local table and, through deleteOrders, from the
        // server, and it must empty signedOrder.
        app.waitFor { orders().isEmpty() && app.backend.orders.isEmpty() }
        assertEquals("", viewModel.signedOrder)
    }

    @Test
    fun refusesWithoutPlanAndReportsUnpaidGateways() {
        val viewModel = openPrices()
        compose.onNodeWithText("立即购买").performClick()
        app.waitForText(compose, "请先选择套餐")
        compose.onNodeWithText("知道了").performClick()

        buy(viewModel, "季卡")
        compose.onNodeWithText("OK").performClick()
        // Confirming a WeChat payment under Robolectric shows the WeChat-not-installed message.
        app.waitForText(compose, "未安装微信，无法使用微信支付")
        compose.onNodeWithText("知道了").performClick()

        // The second selectable node is the Alipay choice.
        compose.onAllNodes(isSelectable())[1].performClick()
        assertEquals(PaymentGateway.ALIPAY, viewModel.payGateway)
        val orderNo = buy(viewModel, "年卡")
        // Alipay gets BackendServer's form-style content string, which starts with app_id, method
        // and out_trade_no in that order.
        assertTrue(viewModel.signedOrder.startsWith("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=$orderNo"))
        compose.onNodeWithText("OK").performClick()
        app.waitForText(compose, "支付失败")
    }

    @Test
    fun weChatResultsReachTheApp() {
        val viewModel = openPrices()
        payResult(BaseResp.ErrCode.ERR_USER_CANCEL)
        app.waitForText(compose, "支付已取消")
        compose.onNodeWithText("知道了").performClick()
        payResult(BaseResp.ErrCode.ERR_COMM)
        app.waitForText(compose, "支付失败")
        compose.onNodeWithText("知道了").performClick()

        val orderNo = buy(viewModel, "月卡")
        compose.onNodeWithText("OK").performClick()
        // OK leads to the WeChat-not-installed dialog again, which is dismissed here before the
        // result arrives.
        compose.onNodeWithText("知道了").performClick()
        // ERR_OK makes the app ask verifyOrder; Billing.paid is false, so the server's unpaid
        // message is stored in the order's message column and payed stays 0.
        payResult(BaseResp.ErrCode.ERR_OK)
        app.waitForText(compose, "支付失败")
        assertEquals(listOf("订单未支付：$orderNo"), app.column("SELECT message FROM subscriptions"))
        assertEquals(listOf("0"), app.column("SELECT payed FROM subscriptions"))
    }

    @Test
    fun paidOrderStoresPremiumCode() {
        val viewModel = openPrices()
        val orderNo = buy(viewModel, "月卡")
        billing.paid = true
        payResult(BaseResp.ErrCode.ERR_OK)
        app.waitForText(compose, "支付成功")
        // A paid order comes back as the code "VIP-" plus the order number, which joins secretList
        // and becomes the current code.
        app.waitFor { viewModel.secretList.any { it.secret == "VIP-$orderNo" } }
        val code = viewModel.secretList.single { it.secret == "VIP-$orderNo" }
        assertTrue(code.isPremium)
        // The server sends the plan's days as the time, and the month plan gives 30.
        assertEquals("30", code.timeLeft)
        assertEquals("VIP-$orderNo", viewModel.current_secret?.secret)
        assertEquals(listOf("1"), app.column("SELECT payed FROM subscriptions"))
    }
}
