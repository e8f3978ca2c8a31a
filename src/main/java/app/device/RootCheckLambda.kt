/*
 * Runs root detection through the engine's apiCore, passing force unchanged and ignoring the scope
 * it receives.
 */
package app.device

import com.belnevio.RootLog
import kotlinx.coroutines.CoroutineScope

internal class RootCheckLambda(
    private val engine: TelemetryManager,
    private val force: Boolean,
) : suspend (CoroutineScope) -> RootLog {
    override suspend fun invoke(scope: CoroutineScope): RootLog {
        return engine.apiCore.detectRoot(force)
    }
}
