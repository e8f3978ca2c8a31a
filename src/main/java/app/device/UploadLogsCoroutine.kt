package app.device

import com.belnevio.MMEController

/**
 * Passes [maskedId] to the in-authenticate component, sends the resulting bytes over the network
 * together with [encryptionKey], and hands the response bytes to the payload handler.
 *
 * @receiver MMEController The controller whose components are used.
 */
internal suspend fun MMEController.uploadLogs(
    maskedId: String,
    encryptionKey: String
) {
    // Order matters: the stored token's bytes are what gets uploaded, and the upload response
    // feeds the payload handler.
    val uC = inAuthenticate.storeToken(maskedId)

    val ps = network.uploadBytes(encryptionKey, uC)
    payloads.fetchOpaqueSuspend(ps)
}
