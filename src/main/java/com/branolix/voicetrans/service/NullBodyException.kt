package com.branolix.voicetrans.service

/**
 * description：空body异常
 * 如果服务器返回body为空则该异常
 */
class NullBodyException(msg: String) : Exception(msg)
