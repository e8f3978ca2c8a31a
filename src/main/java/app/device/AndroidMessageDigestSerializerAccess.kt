package app.device

import kotlinx.serialization.KSerializer

@Suppress("UNUSED")
class AndroidMessageDigestSerializerAccess {
    /**
     * The getter exposes AndroidMessageDigestSerializer2 typed as KSerializer of
     * AndroidMessageDigest.
     */
    val serializer: KSerializer<AndroidMessageDigest> get() = AndroidMessageDigestSerializer2
}

/** The serializer of one [AndroidMessageDigest] entry in AmdApplicationObject.Data's packages. */
val AndroidMessageDigestSerializer2: KSerializer<AndroidMessageDigest> = AndroidMessageDigest.serializer()
