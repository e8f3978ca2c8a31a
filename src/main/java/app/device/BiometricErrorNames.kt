package app.device

/**
 * Maps biometric prompt error codes to human-readable constant names.
 */
object BiometricErrorNames {
    /**
     * @param errorCode A biometric prompt error code.
     * @return The name of the error code as a string
     */
    fun getErrorName(errorCode: Int): String =
        when (errorCode) {
            // Matched by value, so order is irrelevant; 6 and any unlisted code map to
            // BIOMETRIC_ERROR_UNKNOWN.
            5 -> "BIOMETRIC_ERROR_CANCELED"
            1 -> "BIOMETRIC_ERROR_HW_UNAVAILABLE"
            9 -> "BIOMETRIC_ERROR_LOCKOUT_PERMANENT"
            7 -> "BIOMETRIC_ERROR_LOCKOUT"
            3 -> "BIOMETRIC_ERROR_TIMEOUT"
            4 -> "BIOMETRIC_ERROR_NO_SPACE"
            13 -> "BIOMETRIC_ERROR_NEGATIVE_BUTTON"
            12 -> "BIOMETRIC_ERROR_HW_NOT_PRESENT"
            11 -> "BIOMETRIC_ERROR_NO_BIOMETRICS"
            2 -> "BIOMETRIC_ERROR_UNABLE_TO_PROCESS"
            10 -> "BIOMETRIC_ERROR_USER_CANCELED"
            14 -> "BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL"
            8 -> "BIOMETRIC_ERROR_VENDOR"
            15 -> "BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED"
            else -> "BIOMETRIC_ERROR_UNKNOWN"
        }
}
