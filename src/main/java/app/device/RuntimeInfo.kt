package app.device

/**
 * Version of this SDK build and the protection it was built with (see [MmeInfoFactory]); sent in
 * the request metadata.
 */
data class RuntimeInfo(
    val version: String,
    val runtimeType: String
)
