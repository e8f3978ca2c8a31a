package app.device

import com.belnevio.RootLog

internal class RootStatusProbe(
    private val rootLog: Result<RootLog>,
) {
    /**
     * Rethrows the stored failure when the root log could not be obtained.
     */
    suspend fun probe(): String = rootLog.getOrThrow().rootStatus
}
