/*
 * Sends a log batch: it picks a transaction id, builds a payload from the logs, metadata,
 * disclosures and event type, uploads it to the configured log URL and returns the server's
 * transaction id.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import java.util.UUID

internal class LogSubmitLambda(
	private val requestedTransactionId: String?,
	private val component: TelemetryManager,
	private val logs: Collection<MMEConstants.Logs>?,
	private val metadata: Map<String, String>?,
	private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
	private val eventType: MMEConstants.MLEventType?,
) {
	suspend operator fun invoke(): Map<String, Any> {
		// A null or empty id gets a fresh random UUID.
		val txId = if (requestedTransactionId.isNullOrEmpty()) UUID.randomUUID()
			.toString() else requestedTransactionId
		val logUrl = component.stateManager.getInitParams().logURL
			?: throw InvalidParameterException("No log URL provided during setup.")
		val response = component.apiCore.sendLogs(logs, metadata, txId, disclosures, eventType)
		// checkNotNull throws if sendLogs returned no payload.
		val result = component.network.uploadBytes(logUrl, checkNotNull(response))

		return mapOf(
			"transactionId" to (component.apiCore.handlePayload(result)["transactionId"] ?: txId),
		)
	}
}
