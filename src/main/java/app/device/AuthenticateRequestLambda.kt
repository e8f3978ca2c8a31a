/*
 * Wraps one payload send: it checks that a device token only comes with authentication, then
 * passes the headers and, when authenticating, an EnrollmentToken to the API core.
 */
package app.device

import com.belnevio.InvalidParameterException

/**
 * Sends the request payload with the given headers, adding the device token when authenticating.
 */
internal class AuthenticateRequestLambda internal constructor(
    private val forInAuthenticate: Boolean,
    private val deviceToken: String?,
    private val requestFactory: ApiRequests,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): ByteArray? {
        // A token without forInAuthenticate is rejected before anything is sent.
        if (!forInAuthenticate && deviceToken != null)
            throw InvalidParameterException("deviceToken should not be specified unless forInAuthenticate=true")
        return requestFactory.apiCore.sendPayload(
            headers,
            if (forInAuthenticate) EnrollmentToken(deviceToken) else null
        )
    }
}
