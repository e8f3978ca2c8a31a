/*
 * Returns rootVersion from a stored result; a failed result rethrows its exception.
 */
package app.device

import com.belnevio.RootLog

internal class RootVersionLambda(
    private val rootLog: Result<RootLog>,
) : suspend () -> String {
    override suspend fun invoke(): String = rootLog.getOrThrow().rootVersion
}
