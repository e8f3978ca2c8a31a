/*
 * Returns the root reason code, or rethrows the exception of a failed result.
 */
package app.device

import com.belnevio.RootLog

internal class RootReasonSuspendLambda(private val rootLogResult: Result<RootLog>) {
    suspend operator fun invoke(): String? =
        rootLogResult.getOrThrow().rootReasonCode
}
