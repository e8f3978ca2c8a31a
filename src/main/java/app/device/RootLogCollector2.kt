package app.device

import com.belnevio.MME
import kotlinx.coroutines.CoroutineScope

class RootLogCollector2(private val mme: MME, private val flag: Boolean) {
    /**
     * Runs root detection, forced by the constructor flag, each time this is invoked.
     */
    suspend operator fun invoke(scope: CoroutineScope) = mme.inMobile.detectRoot(flag)
}
