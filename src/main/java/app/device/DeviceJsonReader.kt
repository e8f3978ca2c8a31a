package app.device

import kotlinx.serialization.json.JsonObject

/** Reads a JSON object from the given source. */
internal class DeviceJsonReader(
    private val source: WifiAwareSpecSource,
) {

    /**
     * The whole result comes from wifiAwareInfoOf for the given source.
     */
    suspend operator fun invoke(): JsonObject {
        return wifiAwareInfoOf(source)
    }
}
