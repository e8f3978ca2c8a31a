/*
 * Sends a custom reply to an InAuthenticate confirmation message. It first checks its inputs, then
 * has the controller build a payload, uploads that payload to serverUrl and decodes the JSON reply
 * into a map. Any failed check throws InvalidParameterException before anything is sent.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidParameterException
import com.belnevio.InvalidResponseException
import com.belnevio.MMEController
import kotlinx.serialization.json.JsonObject

suspend fun SendCustomerResponse(
    customMessage: String,
    confirmationMessage: InAuthenticateMessage,
    serverUrl: String,
    controller: MMEController,
    responseKey: String
): Map<String, Any?> {
    // responseKey is not checked and may be empty.
    if (customMessage.isEmpty()) {
        throw InvalidParameterException("The custom response message parameter is null or empty")
    }
    if (confirmationMessage.getConfirmationID().isNullOrEmpty()) {
        throw InvalidParameterException("InAuthenticateMessage is null or empty")
    }
    if (serverUrl.isEmpty()) {
        throw InvalidParameterException("ServerURL parameter is null or empty")
    }

    val payload = controller.inAuthenticate.sendMessage(
        inAuthenticateMessage = confirmationMessage,
        customMessage = customMessage,
        responseKey = responseKey
    )

    // Every failure here, including a null upload response caught by checkNotNull, is logged and
    // then rethrown as InvalidResponseException.
    return try {
        val responseBytes = controller.network.uploadBytes(serverUrl, payload)
        val responseObj = controller.serializer.decodeFromBytes(
            checkNotNull(responseBytes),
            JsonObject.serializer()
        )
        JsonConverter.convert(responseObj)
    } catch (ex: Exception) {
        PayloadRegistry.logError("sendCustomerResponse", ex)
        throw InvalidResponseException("Failed to send customer response payload: ${ex.message}")
    }
}
