/*
 * Turns a device token or an InAuthenticateMessage into an ApiRequest through the
 * AuthMessageFactory in tokenStore, wraps it in a one-element list and returns the bytes that the
 * ResponseProcessor's sendPayloads yields. storeToken also writes the token it resolved into
 * GreyColorBoxStorage under DEVICE_TOKEN_KEY, and hasStoredToken compares a string against the
 * value read back from that key. extractMessages only unwraps CustomerMessages into its item list.
 */
package app.device

import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidParameterException
import kotlin.collections.listOf

/**
 * Builds InAuthenticate requests, sends them through [opaqueObjectService]
 * and returns the response payload.
 */
class InAuthenticateService(
    private val greyBox: GreyColorBoxStorage,
    private val opaqueObjectService: ResponseProcessor,
    private val serializationService: JsonCodec
) {
    /**
     * Every request builder in this class goes through this factory instance.
     */
    private val tokenStore = AuthMessageFactory()

    fun extractMessages(customerMessagesObj: CustomerMessages): List<InAuthenticateMessage> {
        return customerMessagesObj.data.items
    }

    /** Request token */

    fun buildRequest(deviceToken: String?): ApiRequest {
        // A null token falls back to DEVICE_TOKEN_NAME, so buildRequest(null) builds the same
        // request as buildRequest("deviceToken").
        return tokenStore.fromDeviceToken(deviceToken ?: DEVICE_TOKEN_NAME)
    }

    suspend fun requestByToken(deviceToken: String?): ByteArray {
        // Unlike buildRequest and storeToken, null is passed straight to fromNullableToken with no
        // DEVICE_TOKEN_NAME fallback.
        val deviceToken2: ApiRequest = tokenStore.fromNullableToken(deviceToken)
        val value = listOf<ApiRequest>(deviceToken2)
        val processor: ResponseProcessor = opaqueObjectService
        return processor.sendPayloads(value)
    }

    /** Saves the token (or [DEVICE_TOKEN_NAME] when none is given) and sends the matching request. */
    suspend fun storeToken(deviceToken: String? = null): ByteArray {
        val token = deviceToken ?: DEVICE_TOKEN_NAME
        // The resolved token is stored, not the raw argument, so storeToken(null) saves
        // DEVICE_TOKEN_NAME for a later hasStoredToken check.
        greyBox.putString(DEVICE_TOKEN_KEY, token)
        val request: ApiRequest = tokenStore.fromDeviceToken(token)
        val value = listOf<ApiRequest>(request)
        return opaqueObjectService.sendPayloads(value)
    }

    /** Authenticate */

    fun hasStoredToken(str: String?): Boolean {
        val get = greyBox.getString(DEVICE_TOKEN_KEY)
        // The comparison is case-sensitive. With Kotlin's String?.equals, a null stored value
        // matches only a null str.
        return get.equals(str, ignoreCase = false)
    }

    suspend fun sendMessage(
        inAuthenticateMessage: InAuthenticateMessage?,
        customMessage: String,
        responseKey: String?
    ): ByteArray {
        // With a null message nothing is built or sent. The code goes straight to the
        // InvalidParameterException below.
        if (inAuthenticateMessage != null) {
            val deviceToken2: ApiRequest = tokenStore
                .fromAuthenticateMessage(inAuthenticateMessage, customMessage, responseKey)
            val value = listOf<ApiRequest>(deviceToken2)
            val processor: ResponseProcessor = opaqueObjectService
            return processor.sendPayloads(value)
        }
        throw InvalidParameterException("InAuthenticateMessage is null or empty")
    }

    /**
     * [DEVICE_TOKEN_KEY] 是存储 deviceToken 用的键名，[DEVICE_TOKEN_NAME] 是未给出 token 时的默认值。
     */
    private companion object {
        const val DEVICE_TOKEN_KEY = "ia_device_token"
        const val DEVICE_TOKEN_NAME = "deviceToken"
    }

}
