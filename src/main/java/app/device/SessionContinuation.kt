package app.device

import com.belnevio.MalwareLog

internal class SessionContinuation(
    private val owner: MalwareScanner,
) {
    /**
     * The resumed result is ignored, and scan always runs anew.
     */
    suspend fun invokeSuspend(result: Any?): MalwareLog = owner.scan()
}
