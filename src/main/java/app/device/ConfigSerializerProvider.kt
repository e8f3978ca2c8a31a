/*
 * Hands out the single ResponseDeltaDataSerializer object as the KSerializer for
 * ResponseDeltaData.
 */
package app.device

import kotlinx.serialization.KSerializer

object ConfigSerializerProvider {
    fun serializer(): KSerializer<ResponseDeltaData> = ResponseDeltaDataSerializer
}
