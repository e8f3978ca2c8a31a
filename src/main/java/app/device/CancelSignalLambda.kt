/*
 * A function object that cancels the wrapped CancellationSignal and ignores the Throwable it
 * receives.
 */
package app.device

import android.os.CancellationSignal

class CancelSignalLambda(val signal: CancellationSignal) : (Throwable?) -> Unit {
  override fun invoke(it: Throwable?) = signal.cancel()
}
