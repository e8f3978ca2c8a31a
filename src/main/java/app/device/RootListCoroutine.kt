package app.device

import com.belnevio.RootLog
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray

/**
 * Converts a [RootLog] result into a [JsonArray] of root indicator strings.
 *
 * Only populates the array when [ModuleRegistry.enabled] is true;
 * otherwise the array is returned empty.
 *
 * @property rootLog The result holding the detected root indicators.
 */
internal class RootListCoroutine(private val rootLog: Result<RootLog>) : suspend () -> JsonArray {
    /**
     * Builds a [JsonArray] from the root list when [ModuleRegistry.enabled] is true,
     * otherwise returns an empty array. A failed [rootLog] is rethrown only in the enabled case.
     */
    override suspend fun invoke(): JsonArray = buildJsonArray {
        if (ModuleRegistry.enabled) {
            // getOrThrow rethrows the stored failure, so a failed rootLog throws out of
            // buildJsonArray rather than yielding a partial array.
            for (root in rootLog.getOrThrow().rootList) {
                add(root)
            }
        }
    }
}
