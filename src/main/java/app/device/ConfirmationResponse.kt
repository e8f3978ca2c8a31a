package app.device

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmationResponse(
    private val confirmationId: String?,
    private val response: String,
    private val eventId: String?,
) {
    /**
     * Prints with the label "Data" instead of the class name.
     */
    override fun toString(): String =
        "Data(confirmationId=$confirmationId, response=$response, eventId=$eventId)"
}
