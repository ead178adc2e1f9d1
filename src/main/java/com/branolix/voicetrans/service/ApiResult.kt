/*
 * A Success or Error outcome; because Error extends ApiResult<Nothing>, it fits any ApiResult<T>.
 */
package com.branolix.voicetrans.service

sealed class ApiResult<out T> {
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
}
