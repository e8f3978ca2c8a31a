/*
 * Turns LocationManager.getCurrentLocation into a suspend call that resumes with a Location or
 * null. The callback runs on the main executor of the request's app context, and cancelling the
 * coroutine cancels the request through its CancellationSignal.
 */
package app.device

import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal class CurrentLocationLambda(
    private val owner: LocationManager,
    private val providerKey: String,
    private val request: LocationProvider,
) {
    suspend operator fun invoke(scope: CoroutineScope): Location? =
        suspendCancellableCoroutine { continuation ->
            val signal = CancellationSignal()
            try {
                val appContext = request.appContext
                val mainExecutor = androidx.core.content.ContextCompat.getMainExecutor(appContext)
                val callback = LocationResumer<Location?>(continuation)
                owner.getCurrentLocation(providerKey, signal, mainExecutor, callback)
            } catch (exception: Throwable) {
                continuation.resumeWithException(exception)
            }
            // Cancelling the coroutine cancels the pending location request.
            continuation.invokeOnCancellation(CancelSignalLambda(signal))
        }
}
