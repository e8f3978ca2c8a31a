/*
 * Wraps a biometric error code and message as a failed InMobileException, prefixing the message
 * with the code's name.
 */
package com.belnevio

import app.device.BiometricErrorNames

class BiometricAuthException(
    val biometricErrorCode: Int,
    val biometricErrorMessage: CharSequence,
) : InMobileException(
    message = BiometricErrorNames.getErrorName(biometricErrorCode) + ": " + biometricErrorMessage,
    code = InMobileException.ErrorCode.FAILED,
)
