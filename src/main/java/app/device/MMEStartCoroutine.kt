/*
 * Suspends while MMEWrapper.start runs with the context converted by asContext and the given
 * configuration, returning its result.
 */
package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration

suspend fun startMme(
    context: Context,
    configuration: MMEWrapperConfiguration
) = MMEWrapper.start(asContext(context), configuration)
