/*
 * Produces the host's log payload bytes when invoked; the coroutine scope argument is unused.
 */
package app.device

import com.belnevio.MME

import kotlinx.coroutines.CoroutineScope

class LogPayloadLambda2(
    private val host: MME
) : suspend (CoroutineScope) -> ByteArray {

    override suspend operator fun invoke(scope: CoroutineScope): ByteArray {

        return host.generateLogPayload()

    }
}
