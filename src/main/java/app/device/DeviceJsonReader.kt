package app.device

import kotlinx.serialization.json.JsonObject

/** Reads a JSON object from the given source. */
internal class DeviceJsonReader(
    private val source: NetworkStateReporter,
) {

    /**
     * The whole result comes from the source's Wi-Fi Aware info.
     */
    suspend operator fun invoke(): JsonObject {
        return source.collectWifiAwareInfo()
    }
}
