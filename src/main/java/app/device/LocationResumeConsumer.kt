/*
 * Completes a suspended location request with the Location passed to accept.
 */
package app.device

import android.location.Location
import androidx.core.util.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/** Bridges a [Consumer] callback to a resumed continuation */
internal class LocationResumeConsumer<T>(
    private val scope: CoroutineScope,
    private val continuation: CancellableContinuation<Location>
) : Consumer<Location> {
    override fun accept(location: Location) {
        // runCatching swallows the IllegalStateException that a second resume of the same
        // continuation throws, so later deliveries are dropped.
        runCatching {
            continuation.resume(location)
        }
    }
}
