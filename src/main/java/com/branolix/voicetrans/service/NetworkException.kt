/*
 * Wraps a network failure's cause; subclasses mark narrower failure kinds.
 */
package com.branolix.voicetrans.service

open class NetworkException(error: Throwable) : RuntimeException(error)
