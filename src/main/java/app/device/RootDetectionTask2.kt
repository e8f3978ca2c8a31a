package app.device

import com.belnevio.MME
import com.belnevio.RootLog
import kotlinx.coroutines.CoroutineScope

class RootDetectionTask2(private val host: MME, private val force:Boolean) {
    /**
     * force is passed straight through to detectRoot on every call.
     */
    suspend operator fun invoke(scope: CoroutineScope): RootLog = host.inMobile.detectRoot(force)
}
