package app.device

import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class DisclosureProcessingLambda(private val facade: SecurityFacade, private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>, private val logs: Collection<MMEConstants.Logs>?, private val eventData: Map<String, String>?, private val eventKey: String, private val eventType: MMEConstants.MLEventType) : suspend (CoroutineScope) -> ByteArray {
    override suspend operator fun invoke(scope: CoroutineScope): ByteArray {
        // Both entitlements must be held before the new disclosures are applied.
        facade.stateManager.verifyEntitlements(allOf = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE));
        facade.stateManager.setDisclosures(disclosures);
        // The digest is only collected when no log filter is given or it asks for the digest, and the log is enabled
        val digestDeferred = if ((logs == null || logs.contains(MMEConstants.Logs.ANDROID_MESSAGE_DIGEST))
                && facade.logCollectionService.isLogEnabled("android_message_digest")) {
            scope.async(block = DigestAppObjectLambda(facade))
        } else {
            null
        }
        val deferredList = DeferredList();
        val addDeferreds = deferredList.addDeferreds(scope.async(block = SyncFlushAction(facade))).addDeferreds(scope.async(block = FetchJob(facade)));
        val signingKey = facade.stateManager.signingKey;
        // Null entries are added when there is no signing key or no event data.
        val addValues = addDeferreds.addValues(if (signingKey != null) facade.requestFactory.createIdEvent(signingKey) else null);
        val map = eventData;
        val addValues2 = addValues.addValues(if (map != null) facade.requestFactory.createEvent(map) else null);
        val filterLogs = facade.logCollectionService.filterLogs(logs);
        val set = facade.metadataService.sigfileNames?.toSet() ?: emptySet();
        // Logs named in the sigfile are left out of collection and reported as disabled below. For
        // example, filter {a, b} with sigfile {b} collects a and disables b.
        val (event, collector) = facade.collectEvent(eventKey, filterLogs - set, eventType);
        addValues2.addValue(event);
        val mutableList = collector.logsByName.keys.toMutableList();
        if (digestDeferred != null) {
            mutableList.add("android_message_digest");
        }
        val opaqueObjectService = facade.opaqueObjectService;
        // Waits for every queued deferred before the response is validated.
        val list = addValues2.awaitAll();
        val disabledLogs = DisabledLogs(filterLogs.intersect(set).toList());
        return opaqueObjectService.validateResponse(list, collectedData = facade.deviceInfoCollector.collectFor(eventKey, disabledLogs, mutableList));
    }
}
