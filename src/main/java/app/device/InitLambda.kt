package app.device

import android.content.Context
import com.belnevio.InMobileConfig

/**
 * Suspend wrapper that returns the result of InMobileSdk.initialize unchanged.
 */
internal suspend fun initLambda(context: Context, environment: String, config: InMobileConfig): String {
    return InMobileSdk.initialize(context, environment, config)
}
