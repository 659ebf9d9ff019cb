package com.draneren.app.data.source

/** The outcome of a data source call. */
sealed class SourceResult<out T> {
    class Success<out T>(val value: T) : SourceResult<T>()
    class Error(val message: String) : SourceResult<Nothing>()

    fun isFailed(): Boolean = this is Error

    inline fun ifSuccess(block: (T) -> Unit): SourceResult<T> {
        if (this is Success) block(value)
        return this
    }

    inline fun ifError(block: (String) -> Unit): SourceResult<T> {
        if (this is Error) block(message)
        return this
    }
}
