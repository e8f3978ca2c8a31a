/*
 * Hands out the shared CryptoSerializer object as Crypto's serializer.
 */
package app.device

import kotlinx.serialization.KSerializer

class CryptoSerializerHolder private constructor() {
    fun serializer(): KSerializer<Crypto> {
        return CryptoSerializer
    }
}
