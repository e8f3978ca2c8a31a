package app.device

import kotlinx.serialization.KSerializer

/**
 * Cannot be built from outside; serializer() always gives the one CryptoSerializer object.
 */
class SerializerHolder4 private constructor() {
    fun serializer(): KSerializer<Crypto> {
        return CryptoSerializer
    }
}
