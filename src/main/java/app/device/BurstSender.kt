/*
 * Sends collected device logs in burst mode. It reads the burst URL from the init params, builds
 * the log body, uploads it under account ID and request ID path segments, and returns that ID as
 * the receipt.
 */
package app.device

import com.belnevio.BurstReceipt
import com.belnevio.InMobileConfig
import com.belnevio.InvalidConfigException
import com.belnevio.MMEConstants
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class BurstSender(
    private val inMobile: TelemetryManager,
    private val requestId: String?,
    private val logs: List<MMEConstants.Logs>,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>
) {
    suspend fun runStateManager(): BurstReceipt {
        val config: InMobileConfig = inMobile.stateManager.getInitParams()
        // Surrounding whitespace is trimmed, and a blank URL fails the same way as a missing one.
        val url = config.burstURL?.trim()?.takeIf { it.isNotBlank() }
            ?: throw InvalidConfigException(
                "Burst config URL required for sending device data in burst mode."
            )

        // Without a caller ID a random UUID is used, and it names both the upload path and the
        // receipt.
        val id = requestId ?: UUID.randomUUID().toString()
        val logsBody = inMobile.apiCore.uploadLogs(id, logs, disclosures)
        val targetUrl = url.toHttpUrl().newBuilder()
            .addPathSegment(config.accountID)
            .addPathSegment(id)
            .build()
            .toString()

        Logger.instance.log("Sending burst message to" + " $targetUrl")
        inMobile.network.uploadFile(targetUrl, checkNotNull(logsBody))

        return BurstReceipt(id)
    }
}
