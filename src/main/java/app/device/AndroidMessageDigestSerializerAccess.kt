package app.device

import kotlinx.serialization.KSerializer

@Suppress("UNUSED")
class AndroidMessageDigestSerializerAccess {
    /**
     * The getter exposes AndroidMessageDigestSerializer typed as KSerializer of
     * AndroidMessageDigest.
     */
    val serializer: KSerializer<AndroidMessageDigest> get() = AndroidMessageDigestSerializer
}
