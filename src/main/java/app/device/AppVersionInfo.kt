/*
 * Serializable record pairing an id with a local version, which can be reassigned, and a remote
 * version; both versions are nullable.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class AppVersionInfo(
    val id: Int,
    var version: String? = null,
    val remoteVersion: String? = null
) {
    override fun toString(): String =
        "id=$id: {version=$version, remoteVersion=$remoteVersion}"

    companion object
}
