/*
 * Runs a suspending block through CoroutineBridge under an integer tag and reports the outcome
 * once to an InMobileCallback, as either a value or an error.
 */
package app.device

import com.belnevio.InMobileCallback
import com.belnevio.InMobileException
import kotlinx.coroutines.CoroutineScope

internal class CallbackRunner<T>(
  private val tag: Int,
  private val block: suspend CoroutineScope.() -> T?,
  private val callback: InMobileCallback<T>
) {
  suspend fun CoroutineScope.run() {
    val result = runCatching {
      CoroutineBridge.runSuspendInScope(tag, block)
    }

    if (result.isSuccess) {
      callback.onComplete(result.getOrNull(), null)
    }

    result.exceptionOrNull()?.let {
      // Other throwables are converted with the tag as text, so the callback only ever receives an
      // InMobileException.
      val iSdkException = if (it is InMobileException) {
        it
      } else {
        CoroutineBridge.toInMobileException(it, tag.toString())
      }
      callback.onComplete(null, iSdkException)
    }
  }
}
