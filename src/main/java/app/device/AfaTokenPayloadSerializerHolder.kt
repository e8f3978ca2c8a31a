package app.device

import kotlinx.serialization.KSerializer

/**
 * Hands out the single AfaTokenPayloadSerializer object through a serializer() call.
 */
object AfaTokenPayloadSerializerHolder {
    fun serializer(): KSerializer<AfaTokenPayload> = AfaTokenPayloadSerializer
}

/** The serializer of [AfaTokenPayload]: its one element "afa_token", as in UBA token data. */
val AfaTokenPayloadSerializer: KSerializer<AfaTokenPayload> = AfaTokenPayload.serializer()
