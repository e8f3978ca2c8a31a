package app.device

import kotlinx.serialization.Serializable

/** Holds a named set of digests together with its version code. */
@Serializable
data class AndroidMessageDigest(
    val name: String?,
    val versionCode: String?,
    val digests: List<String>
)
