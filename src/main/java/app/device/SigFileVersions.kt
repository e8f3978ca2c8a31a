/*
 * API result wrapping VersionInfo, whose serial name identifies it among serialized types.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("server_signature_list_version")
data class SigFileVersions(
    val data: VersionInfo
) : ApiResult
