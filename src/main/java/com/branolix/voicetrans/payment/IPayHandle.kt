/*
 * Common contract for payment backends: start a payment, and report its result.
 */
package com.branolix.voicetrans.payment

interface IPayHandle {
    fun pay(order:String)
    fun result()
}
