package com.branolix.voicetrans.service

/*
 * description：通用异常处理
 */
class GenericApiException(
    message: String,
    code: Int
) : ApiBaseException(
    message, code
)
