/*
 * Collects the order numbers of local unpaid subscriptions, asks the server to delete those
 * orders, then deletes all local subscriptions.
 */
package com.branolix.voicetrans.vm

import android.util.Log

/**
 * @description
 *     VM: 读取本地未付订单，删除对应的网络订单，然后删除所有本地订单。
 */

internal suspend fun MainViewModel.clearSubscriptionsCall(){
    val localUnPaidOrders = serviceRepo.fetchUnpaidSubscriptions()
    val unpaiOrderList = arrayListOf<String>()
    localUnPaidOrders.forEach { s ->
        unpaiOrderList.add(s.orderNo)
    }
    var hashmap = hashMapOf<String, Any>()
    hashmap["orderList"] = unpaiOrderList
    Log.d("ORDER", hashmap.toString())
    serviceRepo.deleteRemoteOrders(hashmap)
    // Runs after the remote call returns, since the local rows supplied the order numbers.
    serviceRepo.deleteSubscriptions()
}
