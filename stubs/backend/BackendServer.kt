// Stand-in for the app's own backend (ApiService, ApiEndpoint.BASE_URL), which cannot be had here:
// a small HTTP server on a free loopback port that answers every endpoint of ApiService from the data
// files beside it and its own order store. Licence checks (translator, verifyCode, timecost) always
// refuse; billing answers unpaid. It also serves each language's flag image (data/flags/) under its own
// address. start() points the app at it through ApiClient.BASE_URL_PROPERTY.
package backend

import com.branolix.voicetrans.domain.model.PriceItem
import com.branolix.voicetrans.service.ApiClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

open class BackendServer {
    data class Order(val orderNo: String, val planId: String, val gateway: String)

    val orders = ConcurrentHashMap<String, Order>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Billing: no order is ever paid here. */
    protected open fun isPaid(order: Order): Boolean = false

    fun start(): BackendServer {
        server.createContext("/api/android/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.createContext("/flags/") { exchange ->
            exchange.use {
                val image = BackendServer::class.java.getResourceAsStream("data" + it.requestURI.path)?.readBytes()
                it.responseHeaders.add("Content-Type", "image/png")
                it.sendResponseHeaders(if (image == null) 404 else 200, image?.size?.toLong() ?: -1)
                image?.let { bytes -> it.responseBody.write(bytes) }
            }
        }
        server.start()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, baseUrl)
        return this
    }

    fun stop() {
        server.stop(0)
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private fun answer(exchange: HttpExchange) {
        val form = parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val (status, body) = when (exchange.requestURI.path.removePrefix("/api/android/")) {
            "langs" -> 200 to gson.toJson(JsonParser.parseString(data("langs.json")).asJsonArray.onEach {
                it.asJsonObject.addProperty("flag", baseUrl + it.asJsonObject["flag"].asString)
            })
            "voices" -> 200 to data("voices.json")
            "price" -> 200 to data("price.json")
            "privacy" -> 200 to data("privacy.json")
            "translator" -> 200 to gson.toJson(mapOf(
                "success" to false, "token" to "", "region" to "", "hasSrt" to false, "interval" to 0,
                "token_interval" to 0, "minutes" to "", "msg" to "激活码无效或已过期：${form["user_code"].orEmpty()}"))
            "verifyCode" -> 200 to gson.toJson(mapOf(
                "success" to false, "code" to form["transactionId"].orEmpty(), "isPremium" to false, "days" to 0,
                "minutes" to "", "expired" to true, "msg" to "激活码验证失败：${form["transactionId"].orEmpty()}"))
            "timecost" -> 200 to verifyOrder(false, "", "", "激活码无效，无法计时")
            "order" -> order(form)
            "verifyOrder" -> {
                val order = orders[form["orderNo"]]
                if (order != null && isPaid(order)) {
                    val days = planDays(order.planId)
                    200 to verifyOrder(true, "VIP-" + order.orderNo, days.toString(), "支付成功")
                } else {
                    200 to verifyOrder(false, "", "", "订单未支付：${form["orderNo"].orEmpty()}")
                }
            }
            "deleteOrders" -> {
                form["orderList"].orEmpty().trim('[', ']').split(',').map { it.trim() }.forEach { orders.remove(it) }
                200 to verifyOrder(true, "", "", "订单已删除")
            }
            else -> 404 to "{}"
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun order(form: Map<String, String>): Pair<Int, String> {
        val orderNo = form["orderNo"] ?: return 400 to "{}"
        val planId = form["planId"] ?: return 400 to "{}"
        if (planDays(planId) == 0) return 400 to "{}"
        val gateway = form["gateway"].orEmpty()
        val signed = if (gateway == "wechat") {
            val fields = sortedMapOf(
                "appid" to "wx-stand-in", "partnerid" to "1900000000", "prepayid" to "wx$orderNo",
                "package" to "Sign=WXPay", "noncestr" to UUID.randomUUID().toString().replace("-", ""),
                "timestamp" to (System.currentTimeMillis() / 1000).toString())
            gson.toJson(fields + ("sign" to sign(fields.entries.joinToString("&"))))
        } else {
            val content = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=$orderNo&plan_id=$planId"
            "$content&sign=${sign(content)}"
        }
        orders[orderNo] = Order(orderNo, planId, gateway)
        return 200 to signed
    }

    private fun planDays(planId: String): Int =
        gson.fromJson(data("price.json"), Array<PriceItem>::class.java).firstOrNull { it.id == planId }?.days ?: 0

    private fun verifyOrder(success: Boolean, data: String, time: String, message: String) =
        gson.toJson(mapOf("success" to success, "data" to data, "time" to time, "message" to message))

    private fun sign(content: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec("stand-in-signing-key".toByteArray(), "HmacSHA256"))
        return mac.doFinal(content.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    protected open fun data(name: String): String =
        BackendServer::class.java.getResourceAsStream("data/$name")!!.readBytes().toString(Charsets.UTF_8)

    private fun parseForm(body: String): Map<String, String> =
        body.split('&').filter { it.contains('=') }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
