package app.device

import com.belnevio.RootLog

import kotlinx.coroutines.CoroutineScope

/** Runs [RootDetectionService.detect] through the facade's root detection service. */
internal class RefreshLambda(
    private val sec: SecurityFacade,
    private val useFallback: Boolean,
) : suspend (CoroutineScope) -> RootLog {
    /**
     * useFallback is fixed at construction, so each call detects the same way.
     */
    override suspend fun invoke(p1: CoroutineScope): RootLog = sec.rootDetection.detect(useFallback)
}
