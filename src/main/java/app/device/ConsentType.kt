package app.device

/**
 * Why an attribute could not be collected or a constraint is not met; reported by name.
 */
enum class ConsentType {
    GENERAL_ERROR,
    UNAVAILABLE,
    ANDROID_PERMISSION,
    ANDROID_API_LEVEL,
    ANDROID_FEATURE_MISSING,
    DISCLOSURE_CONSENT,
}
