package app.device

import com.belnevio.MMEConstants.DISCLOSURES
import com.belnevio.MMEConstants.Logs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class DisclosureLoader(
    private val owner: SecurityFacade,
    private val disclosures: Map<DISCLOSURES, Boolean>?,
    private val logs: List<Logs>?,
    private val appKey: String?
) {
    suspend fun load(scope: CoroutineScope): String {
        // Reset the disclosure settings, then apply the given ones.
        owner.stateManager.disclosureService.setDisclosures(null)
        // Clearing first means disclosures absent from this map keep no earlier setting.
        disclosures?.let { owner.stateManager.setDisclosures(it) }

        // Digest collection starts only when that log is requested; otherwise the deferred stays
        // null and is passed along as null.
        val androidMessageDigestDeferred =
            if (logs.orEmpty().contains(Logs.ANDROID_MESSAGE_DIGEST)) {
                scope.async(block = DigestAppObjectLambda(owner))
            } else null

        val payloads = DeferredList<ApiRequest?>()
            .addDeferreds(
                scope.async {
                    SyncFlushAction(owner).invoke(this) as ApiRequest?
                },
                scope.async {
                    FetchJob(owner)(this)
                },
                scope.async {
                    PollLauncher(owner).run()
                },
                androidMessageDigestDeferred
            )


        //Load logs
        val logList = (logs.orEmpty().toSet() - Logs.MALWARE_INFO).map { it.logName }
        // Malware info is left out of the event's log names, and duplicate log entries collapse
        // through the set.
        val (event, eventLogs) = owner.collectEvent(
            appKey,
            logList,
            isBlocked = true
        )
        payloads.addValues(event)

        val androidMessageDigest = eventLogs.logsByName.keys.toMutableList()
        if (androidMessageDigestDeferred != null) {
            // Listed with the event logs for metadata, although the digest value itself arrives
            // through the payloads.
            androidMessageDigest.add("android_message_digest")
        }

        val metadata = IdentityRequestJob(
                owner.metadataService,
                true,
                appKey,
                DisabledLogs(),
                androidMessageDigest
            ).run()
        // Create opaque object and return.
        return owner.opaqueObjectService
            .sendPayloads(
                payloads.awaitAll().filterNotNull(),
                true,
                metadata
            ).decodeToString()
    }
}
