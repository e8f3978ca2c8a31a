/*
 * Wraps a one-shot current-location request in a suspending call. The request's result goes to a
 * consumer that holds the coroutine's continuation, and coroutine cancellation is forwarded to the
 * request's CancellationSignal.
 */
package app.device

import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until [LocationManagerCompat] delivers the current location from [provider];
 * cancelling the coroutine cancels the pending request.
 */
private class CurrentLocationFetch(
    private val manager: LocationManager,
    private val provider: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): Location =
        suspendCancellableCoroutine { cont ->
            val cancel = CancellationSignal()
            // The callback runs on DirectExecutor and passes the location to
            // LocationResumeConsumer, which gets both the scope and the continuation.
            LocationManagerCompat.getCurrentLocation(
                manager,
                provider,
                cancel,
                DirectExecutor,
                LocationResumeConsumer<Location>(scope, cont)
            )
            // Registered after the request starts, so cancelling the coroutine reaches the same
            // signal the request holds.
            cont.invokeOnCancellation(CancellationCallback(cancel))
        }
}
