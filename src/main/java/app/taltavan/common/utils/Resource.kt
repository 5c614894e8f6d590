package app.taltavan.common.utils

/** One result of a flow that retries: the data, or the exception of the last attempt. */
sealed class Resource<out T>

data class Success<out T>(val data: T) : Resource<T>()

data class Failure(val exception: Throwable) : Resource<Nothing>()
