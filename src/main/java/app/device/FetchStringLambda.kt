package app.device

import kotlinx.coroutines.CoroutineScope

/** Reads the string for [sigfileKey] through the telemetry manager's API core. */
internal class FetchStringLambda(
    private val telemetry: TelemetryManager,
    private val sigfileKey: String,
) : suspend (CoroutineScope) -> String? {
    /**
     * The key is fixed at construction; every call fetches that same sigfile content.
     */
    override suspend fun invoke(p1: CoroutineScope): String? = telemetry.apiCore.getSigfileContent(sigfileKey)
}
