/*
 * Exposes SignatureListSerializer through an instance getter typed as KSerializer of
 * SignatureList.
 */
package app.device

import kotlinx.serialization.KSerializer

class SerializerAccess {
    val serializer: KSerializer<SignatureList> get() = SignatureListSerializer
}
