package app.device

import kotlinx.serialization.KSerializer

/**
 * Hands out the single AfaTokenPayloadSerializer object through a serializer() call.
 */
object AfaTokenPayloadSerializerHolder {
    fun serializer(): KSerializer<AfaTokenPayload> = AfaTokenPayloadSerializer
}
