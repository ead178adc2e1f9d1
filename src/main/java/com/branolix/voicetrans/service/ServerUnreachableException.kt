package com.branolix.voicetrans.service

/**
 * description：地址异常
 */
class ServerUnreachableException(error: Throwable) : NetworkException(error)
