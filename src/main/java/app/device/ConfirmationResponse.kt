/*
 * Holds a confirmation reply, serialized through AcknowledgeDataSerializer rather than a generated
 * serializer; both ids may be null.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = AcknowledgeDataSerializer::class)
data class ConfirmationResponse(
    val confirmationId: String?,
    val response: String,
    val eventId: String?,
) {
    override fun toString(): String =
        "Data(confirmationId=$confirmationId, response=$response, eventId=$eventId)"
}
