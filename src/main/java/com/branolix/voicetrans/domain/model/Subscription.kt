package com.branolix.voicetrans.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

//订阅记录
@Entity(tableName = "subscriptions")
data class Subscription(
    @PrimaryKey
    val orderNo:String, //本地订单号
    val planId:String,  //支付方案
    val created_at: Date, //日期
    @ColumnInfo(name = "payed")
    val paid:Boolean=false,//是否已激活
    val message:String   //描述
)
