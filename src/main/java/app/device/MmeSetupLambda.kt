package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import kotlinx.coroutines.CoroutineScope

class MmeSetupLambda(private val context: Context, private val configuration: MMEWrapperConfiguration) {
    /**
     * Setup runs for its side effect, and the returned map is always empty.
     */
    suspend operator fun invoke(scope: CoroutineScope): Map<String, Any> {
        MMEWrapper.setup(CoroutineBridge.asContext(context), configuration)
        return emptyMap()
    }
}
