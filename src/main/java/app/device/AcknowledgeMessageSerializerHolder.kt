/*
 * Exposes AcknowledgeMessageSerializer as the serializer for AcknowledgeInAuthenticateMessage.
 */
package app.device

import kotlinx.serialization.KSerializer

object AcknowledgeMessageSerializerHolder {
    fun serializer(): KSerializer<AcknowledgeInAuthenticateMessage> = AcknowledgeMessageSerializer
}
