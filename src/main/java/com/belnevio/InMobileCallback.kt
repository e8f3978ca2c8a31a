package com.belnevio

/**
 * Receives the outcome of an asynchronous SDK call: exactly one call, with either a result
 * and a null error, or a null result and the error.
 */
fun interface InMobileCallback<T> {
    fun onComplete(result: T?, error: InMobileException?)
}
