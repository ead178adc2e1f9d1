/*
 * Picks a payment backend by type code and starts the payment on a new instance. A type matching
 * neither constant does nothing.
 */
package com.branolix.voicetrans.payment

import android.app.Activity

class PayAction {


      companion object {
          const val PAY_TYPE_ALI = 4097

          const val PAY_TYPE_WECHAT = 4098

          /**
           * Each call builds its own backend, so no state carries over between payments.
           */
          fun pay(activity:Activity,orderInfo:String,type:Int){
              when(type){
                  PAY_TYPE_ALI ->{
                      AlipayImp(activity).pay(orderInfo)
                  }
                  PAY_TYPE_WECHAT ->{
                      WeixinPayImpl(activity).pay(orderInfo)
                  }
              }
          }

      }

}
