/*
 * Runs the client's root check with a false argument and returns its RootLog.
 */
package app.device

import com.belnevio.MME
import com.belnevio.RootLog

class RootDetectionJob(private val client: MME) {
    suspend fun runRootDetection(): RootLog {
        return client.inMobile.detectRoot(false)
    }
}
