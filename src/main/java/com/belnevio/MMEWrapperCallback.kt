package com.belnevio

/**
 * Receives the outcome of an [MMEWrapper] call: success flag, the response map on success,
 * the error on failure.
 */
fun interface MMEWrapperCallback {
    fun onComplete(status: Boolean, result: Map<String, Any?>?, error: InMobileException?)
}
