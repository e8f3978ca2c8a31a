package app.device

import com.belnevio.InAuthenticateMessage

/**
 * Factory for creating InAuthenticate-related [ApiRequest] messages.
 */
class AuthMessageFactory {

    /**
     * Create a [CustomerMessagesGet] message.
     * If [token] is null, the message is created without a [UniqueIdRequest].
     */
    fun fromNullableToken(token: String?): ApiRequest {
        return if (token == null) {
            CustomerMessagesGet()
        } else {
            CustomerMessagesGet(UniqueIdRequest(token))
        }
    }

    /**
     * Create an acknowledgment message for an InAuthenticate message.
     */
    fun fromAuthenticateMessage(
        inAuthenticateMessage: InAuthenticateMessage,
        response: String,
        confirmationId: String?
    ): ApiRequest {
        // The first ID is read from the message itself; confirmationId is passed through
        // separately and may be null.
        return AcknowledgeInAuthenticateMessage(
            ConfirmationResponse(inAuthenticateMessage.getConfirmationID(), response, confirmationId)
        )
    }

    /**
     * Create an [UpdateInAuthenticateEnrollment] message for a device token.
     */
    fun fromDeviceToken(deviceToken: String): ApiRequest {
        // Updates wrap DeviceToken, while new enrollments use DeviceToken2; the two are not
        // interchangeable.
        return UpdateInAuthenticateEnrollment(DeviceToken(deviceToken))
    }

    /**
     * Create an [InAuthenticateEnrollment] message with a token.
     */
    fun fromToken(token: String): ApiRequest {
        return InAuthenticateEnrollment(DeviceToken2(token))
    }
}
