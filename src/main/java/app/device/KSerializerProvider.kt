package app.device

import kotlinx.serialization.KSerializer

// Serializer accessor for [License].
object KSerializerProvider {
    /**
     * Always returns the same LicenseSerializer object.
     */
    fun serializer(): KSerializer<License> = LicenseSerializer
}
