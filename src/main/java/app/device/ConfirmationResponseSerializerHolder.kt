/*
 * Supplies AcknowledgeDataSerializer as the serializer for ConfirmationResponse values.
 */
package app.device

import kotlinx.serialization.KSerializer

object ConfirmationResponseSerializerHolder {
    fun serializer(): KSerializer<ConfirmationResponse> = AcknowledgeDataSerializer
}
