/*
 * Collects string labels in a process-wide set held in a state flow. addKey appends to the set and
 * getKeys drains it. startStatsLoad seeds the set from encrypted storage and starts a collector on
 * the IO dispatcher.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object ApiStatsStore {

    const val apiStatsKey = "apiStats2"

    private val keysFlow = MutableStateFlow(setOf<String>())

    fun getKeysFlow() = keysFlow

    fun getKeys(): Set<String> {
        // The loop retries until the snapshot it copied is swapped for an empty set, so the caller
        // takes every key exactly once and the next call starts empty.
        return buildSet {
            do {
                val current = keysFlow.value
                addAll(current)
            } while (!keysFlow.compareAndSet(current, setOf()))
        }
    }

    fun addKey(key: String) {
        while (true) {
            val current = keysFlow.value
            if (keysFlow.compareAndSet(current, current + key)) break
        }
    }

    fun startStatsLoad(scope: CoroutineScope, storage: SecureStorage): Job {
        // A missing or blank stored value becomes null, so nothing is merged and the collector
        // gets an empty set; "a\nb" becomes {a, b}.
        val keys = storage.getEncryptedString(ColorBox.COLORBOX_GREY, apiStatsKey)?.takeIf { it.isNotBlank() }
            ?.splitToSequence('\n')?.toSet()
        if (keys != null) keysFlow.update { it + keys }
        return scope.launch(Dispatchers.IO) { EventFlowCollector(keys.orEmpty(), storage).collect(this) }
    }

}
