/*
 * An exception that carries a numeric code beside its message; it is open so that subclasses can
 * extend it.
 */
package com.branolix.voicetrans.service

open class ApiBaseException(message: String, val code: Int) : java.lang.Exception(message) {
}
