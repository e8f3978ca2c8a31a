package app.device

import kotlinx.coroutines.CoroutineScope

/**
 * Stores each key set the stats flow emits, newline-separated, where
 * [ApiStatsStore.startStatsLoad] reads it back on the next start.
 */
internal class EventFlowMapper(
    private val loadedKeys: Set<String>,
    private val scope: CoroutineScope,
    private val storage: SecureStorage
) : suspend (Set<String>) -> Unit {
    override suspend fun invoke(keys: Set<String>) {
        storage.putEncryptedString(ColorBox.COLORBOX_GREY, ApiStatsStore.apiStatsKey, keys.joinToString("\n"))
    }
}
