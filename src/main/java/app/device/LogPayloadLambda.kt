/*
 * A suspending function object that asks mme for a log payload over the given scopes, passing
 * eventName as the transaction ID.
 */
package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

internal class LogPayloadLambda(val mme: MME, private val scopes: List<String>, private val eventName: String) :
  suspend (CoroutineScope) -> ByteArray {
  override suspend fun invoke(scope: CoroutineScope): ByteArray = mme.generateLogPayload(scopes, transactionId = eventName)
}
