/*
 * Suspend function value that runs MMEWrapper.setupInternal with the captured context and
 * configuration and returns the resulting config, ignoring its scope argument.
 */
package app.device

import android.content.Context

import com.belnevio.InMobileConfig
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration

import kotlinx.coroutines.CoroutineScope

class MMESetupLambda(
    private val context: Context,
    private val configuration: MMEWrapperConfiguration,
) : suspend (CoroutineScope) -> InMobileConfig {
    override suspend fun invoke(p1: CoroutineScope): InMobileConfig =
        MMEWrapper.setupInternal(context, configuration)
}
