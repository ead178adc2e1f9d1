package com.branolix.voicetrans.service

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

abstract class BaseService {
    protected suspend fun <T> apiCall(call: suspend () -> Response<T>): ApiResult<T> {
        val response = try {
            // Note: This must be inside the try catch block in order to catch any errors thrown
            // immediately, such as errors thrown while attempting to construct the response call.
            call()
        } catch (cancellation: CancellationException) {
            // A cancelled caller stays cancelled rather than being reported as a network failure.
            throw cancellation
        } catch (throwable: Throwable) {
            // mapNetworkThrowable always throws, so this return is never reached. A failure inside
            // call() propagates as a NetworkException that wraps the original cause.
            return ApiResult.Error(mapNetworkThrowable(throwable))
        }
        if (response.isSuccessful) {
            val body = response.body()
            return if (body != null) {
                ApiResult.Success(body)
            } else {
                // A 2xx response with no body is reported as ApiResult.Error rather than thrown.
                ApiResult.Error(NullBodyException("response.body() can't be null"))
            }
        } else {
            // string() reads the error body once. An absent error body is passed on as an empty
            // string.
            return ApiResult.Error(
                parseCustomError(
                    response.message(),
                    response.code(),
                    response.errorBody()?.string() ?: ""
                )
            )
        }
    }

    private fun mapNetworkThrowable(
        throwable: Throwable
    ): NetworkException {
        throw NetworkException(throwable)
    }

    protected fun mapHttpThrowable(
        throwable: Throwable,
        code: Int,
        message: String
    ): HttpBaseException {
        throw HttpBaseException(
            throwable,
            code,
            message
        )
    }

    protected abstract fun parseCustomError(
        responseMessage: String,
        responseCode: Int,
        errorBodyJson: String
    ): ApiBaseException
}
