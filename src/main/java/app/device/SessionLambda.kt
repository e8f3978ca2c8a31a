/*
 * Passes each value from scopeRef.collect to a new LocationFieldsCollector built with the caller's
 * scope and locationProvider.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class SessionLambda(
    private val scopeRef: ReportBuilder,
    private val locationProvider: LocationProvider
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        scopeRef.collect { LocationFieldsCollector(scope, locationProvider).collect(it) }
    }
}
