package com.branolix.voicetrans.service

/**
 * 没有网络
 */
class NoNetworkException(error: Throwable) : NetworkException(error)
