/*
 * Collects the key flow from ApiStatsStore and hands each emitted item to an EventFlowMapper built
 * from the keys, the caller's scope and the storage sink.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal class EventFlowCollector(
    private val keys: Set<String>,
    private val sink: SecureStorage
) {
    suspend fun collect(scope: CoroutineScope) {
        ApiStatsStore.getKeysFlow()
            .onEach(EventFlowMapper(keys, scope, sink))
            .collect()
    }
}
