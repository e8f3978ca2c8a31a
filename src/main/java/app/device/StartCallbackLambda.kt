package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import kotlinx.coroutines.CoroutineScope

/**
 * The callback form of MMEWrapper.start: start runs for its side effect, and the map is empty.
 */
class StartCallbackLambda(
    private val context: Context?,
    private val configuration: MMEWrapperConfiguration?,
) : suspend (CoroutineScope) -> Map<String, Any> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any> {
        MMEWrapper.start(CoroutineBridge.asContext(context), configuration)
        return emptyMap()
    }
}
