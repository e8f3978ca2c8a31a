/*
 * Fetches the sigfile string for the alias from the controller's inMobile object and fails when
 * nothing comes back.
 */
package app.device

import com.belnevio.InMobileFailedException
import com.belnevio.MMEController

// Sigfile loader (requestSignal)
class SigFileLoader(
    private val controller: MMEController,
    private val alias: String
) {
    suspend fun runSigFetch(): String {
        val inMobile = controller.inMobile
        // A null result becomes InMobileFailedException, so a normal return is always a non-null
        // string.
        return inMobile.awaitList(alias) ?: throw InMobileFailedException("Could not find a valid sigfile")
    }
}
