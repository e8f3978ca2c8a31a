/*
 * Acts as a suspending function from a scope to a map. It sets up MMEWrapper with the context
 * passed through CoroutineBridge.asContext and the given configuration, then returns an empty map.
 */
package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import kotlinx.coroutines.CoroutineScope

class MmeSetupLambda(
    private val context: Context?,
    private val configuration: MMEWrapperConfiguration?,
) : suspend (CoroutineScope) -> Map<String, Any> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, Any> {
        MMEWrapper.setup(CoroutineBridge.asContext(context), configuration)
        return emptyMap()
    }
}
