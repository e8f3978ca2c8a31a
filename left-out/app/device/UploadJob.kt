package app.device

import com.belnevio.MalwareLog
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that returns the result of [TelemetryManagerBuilder.refreshState].
 */
internal class UploadJob(
    private val builder: TelemetryManagerBuilder,
) : suspend (CoroutineScope) -> MalwareLog {
    override suspend operator fun invoke(scope: CoroutineScope): MalwareLog {
        // The scope is not used; the log comes straight from refreshState.
        return builder.refreshState()
    }
}
