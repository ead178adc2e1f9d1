/*
 * Builds a remote order request from the parameters and sends it asynchronously;
 * OrderResponseCallback handles the reply.
 */
package com.branolix.voicetrans.vm

/**
 * @description
 *     VM: 根据订阅参数，创建订阅单
 */

internal suspend fun MainViewModel.createSubscription(params: HashMap<String, Any>){
    //准备预请求
    val req = serviceRepo.generateRemoteOrder(params)
    req.enqueue(OrderResponseCallback(this))
}
