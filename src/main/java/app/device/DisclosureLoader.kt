package app.device

import com.belnevio.MMEConstants.DISCLOSURES
import com.belnevio.MMEConstants.Logs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class DisclosureLoader(
    private val owner: SecurityFacade,
    private val disclosures: Map<DISCLOSURES, Boolean?>,
    private val logs: List<Logs>,
    private val appKey: String
) {
    suspend fun load(scope: CoroutineScope): String {
        // Reset the disclosure settings, then apply the given ones.
        owner.stateManager.clearDisclosures()
        // Clearing first means disclosures absent from this map keep no earlier setting.
        owner.stateManager.setDisclosures(disclosures)

        // Digest collection starts only when that log is requested; otherwise the deferred stays
        // null and is passed along as null.
        val androidMessageDigestDeferred =
            if (logs.contains(Logs.ANDROID_MESSAGE_DIGEST)) {
                scope.async {
                    MessageDigestCollector.invoke(owner)
                }
            } else null

        val payloads = DeferredCollector()
            .addDeferreds(
                scope.async {
                    ProcessInspector.invoke(owner)
                },
                scope.async {
                    AppsFilter.invoke(owner)
                },
                scope.async {
                    LogMapper.invoke(owner)
                },
                androidMessageDigestDeferred
            )


        //Load logs
        val logList = (logs.toSet() - Logs.MALWARE_INFO).map { it.logName }
        // Malware info is left out of the event's log names, and duplicate log entries collapse
        // through the set.
        val (event, eventLogs) = SecurityFacade.collectEvent(
            owner,
            appKey,
            logList,
            enabled = true
        )
        payloads.addValues(event)

        val androidMessageDigest = eventLogs.getLogsByNameMap().keys.toMutableList()
        if (androidMessageDigestDeferred != null) {
            // Listed with the event logs for metadata, although the digest value itself arrives
            // through the payloads.
            androidMessageDigest.add("android_message_digest")
        }

        val metadata = owner.metadataService
            .collectFor(
                appKey,
                DisabledLogs(),
                androidMessageDigest
            )
        // Create opaque object and return.
        return owner.opaqueObjectService
            .sendPayloads(
                payloads.awaitAll(),
                true,
                metadata
            ).decodeToString()
    }
}
