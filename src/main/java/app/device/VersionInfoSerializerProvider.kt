package app.device

import kotlinx.serialization.KSerializer

/**
 * Singleton that provides the SigFileVersionsSerializer instance.
 */
object VersionInfoSerializerProvider {
    /**
     * Delegates to SigFileVersionsSerializer for VersionInfo values.
     */
    fun serializer(): KSerializer<VersionInfo> = SigFileVersionsSerializer
}
