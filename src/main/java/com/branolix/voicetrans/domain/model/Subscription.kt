package com.branolix.voicetrans.domain.model

import java.util.Date

//订阅记录
data class Subscription(
    val orderNo:String, //本地订单号
    val planId:String,  //支付方案
    val created_at: Date, //日期
    val completed:Boolean=false,//是否已激活
    val remark:String   //描述
)
