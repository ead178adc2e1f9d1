package com.branolix.voicetrans.domain.model

//价格
data class PriceItem(
    val id:String,// 方案ID
    val name:String,// 方案名稱
    val days:Int,// 方案有效天數
    val description:String, //方案描述
    val price: Int,         //原價格
    val promote_price: Int, //優惠價
    val is_selected:Boolean=false
)
