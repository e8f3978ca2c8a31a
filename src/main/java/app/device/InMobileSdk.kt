/*
 * Starts SDK setup in two styles: the suspending call returns setup's String result directly,
 * while the callback variants first initialize the core and then launch the same
 * SetupCompleteLambda, delivering its String to the callback.
 */
package app.device

import android.content.Context
import com.belnevio.InMobileCallback
import com.belnevio.InMobileConfig

/**
 * Entry points that initialize the SDK with a context, an optional account id and an optional config.
 */
class InMobileSdk private constructor() {
    companion object {
        @JvmStatic
        fun initialize() {}

        /**
         * Reading instance creates the TelemetryManager on the first call.
         */
        fun getConfig(): TelemetryManager = TelemetryManager.instance

        suspend fun initSuspend(
            context: Context,
            accountId: String? = null,
            config: InMobileConfig? = null
        ): String = CoroutineBridge.runSuspendInScope(5001, SetupCompleteLambda(context, config, accountId))

        fun initWithConfig(
            context: Context,
            accountId: String? = null,
            config: InMobileConfig? = null,
            callback: InMobileCallback<String>
        ) {
            // The core is initialized on the calling thread before the setup block is launched, so
            // that step has finished by the time setup runs.
            InMobileCore.initialize(context)
            CoroutineBridge.launchWithCallback(5002, callback, block = SetupCompleteLambda(context, config, accountId))
        }

        /**
         * Both shortcuts route to initWithConfig with a null config; only startWithCallback
         * forwards an account id.
         */
        fun initWithCallback(context: Context, callback: InMobileCallback<String>) {
            initWithConfig(context, null, null, callback)
        }

        fun startWithCallback(context: Context, accountId: String?, callback: InMobileCallback<String>) {
            initWithConfig(context, accountId, null, callback)
        }
    }
}
