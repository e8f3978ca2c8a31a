package com.belnevio

/**
 * Base of every error the SDK's public API reports. The method code names the API call
 * (or its breadcrumbs) that failed; the SDK sets it as the error leaves the API surface.
 */
open class InMobileException @JvmOverloads constructor(
    message: String?,
    val code: ErrorCode = ErrorCode.FAILED,
) : Exception(message) {

    /** The detail the SDK gave when it raised the error. */
    val debugMessage: String? = message

    enum class ErrorCode { FAILED, INVALID_PARAMETER, INVALID_RESPONSE, INVALID_CONFIG, NETWORK }

    var methodCode: String? = null
        private set

    fun setMethodCode(code: String?) {
        methodCode = code
    }
}

/** A required argument or setting is missing or malformed. */
class InvalidParameterException(message: String?) : InMobileException(message, ErrorCode.INVALID_PARAMETER)

/** An operation could not be carried out (not initialised, entitlement missing, ...). */
class InMobileFailedException(message: String?) : InMobileException(message, ErrorCode.FAILED)

/** The server's answer could not be read or verified. */
class InvalidResponseException(message: String?) : InMobileException(message, ErrorCode.INVALID_RESPONSE)

/** The wrapper configuration or the properties file could not be used. */
class InvalidConfigException(message: String?) : InMobileException(message, ErrorCode.INVALID_CONFIG)

/** The server answered with an HTTP error. */
class InMobileNetworkException(message: String?) : InMobileException(message, ErrorCode.NETWORK)
