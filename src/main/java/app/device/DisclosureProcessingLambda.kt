/*
 * Suspend function that applies new disclosures and then sends one batch of API requests,
 * returning the response bytes. After checking entitlements, it starts the sync-flush, fetch and
 * optional digest jobs in the given scope. While those run, it adds UBA, custom and collected-log
 * events. Logs switched off by remote config are left out of collection and reported as disabled
 * in the identity request, along with the names of the logs that were collected. Nothing is sent
 * until every request has been awaited.
 */
package app.device

import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class DisclosureProcessingLambda(private val facade: SecurityFacade, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?, private val logs: Collection<MMEConstants.Logs>?, private val eventData: Map<String, String>?, private val eventKey: String?, private val eventType: MMEConstants.MLEventType?) : suspend (CoroutineScope) -> ByteArray {
    override suspend operator fun invoke(scope: CoroutineScope): ByteArray {
        // Both entitlements must be held before the new disclosures are applied.
        facade.stateManager.verifyEntitlements(allOf = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE));
        // A null map leaves the currently stored disclosures unchanged.
        disclosures?.let { facade.stateManager.setDisclosures(it) };
        // The digest is only collected when no log filter is given or it asks for the digest, and the log is enabled
        val digestDeferred = if ((logs == null || logs.contains(MMEConstants.Logs.ANDROID_MESSAGE_DIGEST))
                && facade.logCollectionService.isLogEnabled("android_message_digest")) {
            // The digest job starts at once and runs concurrently with the event building below.
            scope.async(block = DigestAppObjectLambda(facade))
        } else {
            null
        }
        val deferredList = DeferredList<ApiRequest?>();
        // All three jobs are started before any awaiting, so they overlap with the synchronous
        // work that follows.
        val addDeferreds = deferredList.addDeferreds(scope.async { SyncFlushAction(facade).invoke(this) as ApiRequest? }).addDeferreds(scope.async { FetchJob(facade)(this) }).addDeferreds(digestDeferred);
        val signingKey = facade.stateManager.getUbaId();
        // A UBA event is only built when a UBA id is stored; otherwise a null request is added.
        val addValues = addDeferreds.addValues(if (signingKey != null) facade.requestFactory.createUbaEvent(signingKey) else null);
        val map = eventData;
        // A custom event is only built when event data was passed.
        val addValues2 = addValues.addValues(if (map != null) facade.requestFactory.createEvent(map, eventKey) else null);
        val filterLogs = facade.logCollectionService.filterEnabledLogs(logs);
        // A null list from remote config counts as no disabled logs.
        val set = facade.remoteConfigRepo.getDisabledLogs()?.toSet() ?: emptySet();
        // Only enabled logs that remote config has not disabled are collected; for example,
        // enabled {A, B} with B disabled collects A.
        val (event, collector) = facade.collectEvent(eventKey, filterLogs - set, eventType);
        addValues2.addValue(event);
        // These names, plus the digest name when a digest job was started, tell the identity
        // request which logs are included.
        val mutableList = collector.logsByName.keys.toMutableList();
        if (digestDeferred != null) {
            mutableList.add("android_message_digest");
        }
        val opaqueObjectService = facade.opaqueObjectService;
        // Suspends until every started job has finished.
        val list = addValues2.awaitAll();
        // Logs that are enabled locally but disabled remotely (B in the example above) are
        // reported in this list rather than collected.
        val disabledLogs = DisabledLogs(filterLogs.intersect(set).toList());
        // Null requests are dropped before sending.
        return opaqueObjectService.sendPayloads(list.filterNotNull(), true, IdentityRequestJob(facade.metadataService, true, eventKey, disabledLogs, mutableList).run());
    }
}
