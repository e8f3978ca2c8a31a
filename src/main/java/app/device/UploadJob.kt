package app.device

import com.belnevio.MalwareLog
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that returns the result of the facade's fetchMalwareLog.
 */
internal class UploadJob(
    private val builder: TelemetryManager,
) : suspend (CoroutineScope) -> MalwareLog {
    override suspend operator fun invoke(scope: CoroutineScope): MalwareLog {
        // The scope is not used; the log comes straight from refreshState.
        return checkNotNull(builder.apiCore.fetchMalwareLog())
    }
}
