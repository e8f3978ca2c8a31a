package app.device

import android.content.Context
import com.belnevio.InMobileConfig

/**
 * Suspend wrapper that returns the result of InMobileSdk.initSuspend unchanged.
 */
internal suspend fun initLambda(context: Context, environment: String, config: InMobileConfig): String {
    return InMobileSdk.initSuspend(context, environment, config)
}
