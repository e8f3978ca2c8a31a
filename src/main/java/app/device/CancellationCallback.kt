/*
 * Callback that cancels the held CancellationSignal whenever invoked, whether the Throwable is
 * null or not.
 */
package app.device

import androidx.core.os.CancellationSignal

internal class CancellationCallback(private val cancellationSignal: CancellationSignal) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        cancellationSignal.cancel()
    }
}
