/*
 * Registers six location attributes with an AttributeCollector, and every attribute reads from one
 * deferred location poll.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LocationFieldsCollector(
    private val scope: CoroutineScope,
    private val locator: LocationProvider,
) {
    // A single location lookup is started up front and shared by every reported field.
    suspend fun collect(attributes: AttributeCollector) {
        // async starts the poll right away in the injected scope. It therefore runs even if no
        // attribute reads it, and its lifetime follows that scope rather than this call.
        val results = scope.async(block = LocationPollCoroutine(locator))
        attributes.collectAttribute("latitude") { LatitudeLookup(results).invoke() }
        attributes.collectAttribute("longitude") { LocationLongitudeFetcher2(results)() }
        attributes.collectAttribute("provider") { ProviderLoader(results).invoke() }
        attributes.collectAttribute("accuracy") {
            LocationAccuracyLambda(results).invoke()
        }
        attributes.collectAttribute("altitude") { LocationAltitudeTask2(results).invoke() }
        attributes.collectAttribute("speed") { LocationSpeedReader(results).invoke() }
    }
}
