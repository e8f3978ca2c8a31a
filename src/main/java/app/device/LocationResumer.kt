/*
 * Consumer that resumes a suspended coroutine with the Location it receives, bridging a
 * callback-style location API to a CancellableContinuation.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.CancellableContinuation
import java.util.function.Consumer

internal class LocationResumer<T>(private val continuation: CancellableContinuation<Location>) : Consumer<Location> {
    fun resumeWithLocation(location: Location) {
        continuation.resumeWith(Result.success(location))
    }

    override fun accept(location: Location) {
        resumeWithLocation(location)
    }
}
