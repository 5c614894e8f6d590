package app.taltavan.common.utils

import retrofit2.Response

/**
 * A server answer as the repositories hand it on: data on success, the server's reason (or the
 * transport error's message) otherwise.
 */
open class ApiResult<T>(val data: T?, val message: String?)

class ApiSuccess<T>(data: T?) : ApiResult<T>(data, null)

class ApiError<T>(message: String?) : ApiResult<T>(null, message)

/** Runs one call: a 2xx answer is ApiSuccess, anything else ApiError with the server's reason. */
suspend fun <T> apiCall(block: suspend () -> Response<T>): ApiResult<T> = try {
    val response = block()
    if (response.isSuccessful) ApiSuccess(response.body())
    else ApiError(response.errorReason())
} catch (e: Exception) {
    if (e is kotlinx.coroutines.CancellationException) throw e
    ApiError(e.message ?: e.toString())
}

/** The "reason" field of an error body (ErrorHandler), else the HTTP status line. */
fun Response<*>.errorReason(): String =
    runCatching { app.taltavan.data.model.ErrorHandler.parseError(this).reason }.getOrNull() ?: "HTTP ${code()}"
