package com.branolix.voicetrans.service

/**
 * description：http异常
 */
class HttpBaseException(
    error: Throwable,
    code: Int,
    message: String
) : NetworkException(
    error
)
