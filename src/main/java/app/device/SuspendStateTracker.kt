/*
 * Suspending wrapper that returns RootDetector.detect called with false.
 */
package app.device

internal class SuspendStateTracker(private val owner: RootDetector) {
    suspend fun track(): Any? = owner.detect(false)
}
