/*
 * Sets up the wrapper with the given configuration. If the status check passes, it fetches three
 * signature lists and returns them under the keys root, malware and log_config. If the check
 * fails, it returns whatever awaitCustomLog yields instead.
 */
package app.device

import android.content.Context
import com.belnevio.MMEWrapper
import com.belnevio.MMEWrapperConfiguration
import java.util.LinkedHashMap

class SignatureSyncTask(
    private val context: Context,
    private val wrapperConfig: MMEWrapperConfiguration,
) {
    suspend operator fun invoke(): Map<String, Any> {
        MMEWrapper.setup(context, wrapperConfig)
        val config = MMEWrapper.setupInternal(context, wrapperConfig)
        val telemetry = MMEWrapper.inMobile

        if (!telemetry.awaitStatus())
            return telemetry.awaitCustomLog()

        val values = telemetry.awaitSignals(
            listOf("MW_SIG", "ROOT_SIG", "LOG_CONFIG"),
            config.sigListUpdateInterval,
        )
        // Re-key the fetched signature lists under the names the caller expects
        return LinkedHashMap<String, Any>().apply {
            // Lists absent from the fetch are left out, and LinkedHashMap keeps root, malware,
            // log_config in insertion order.
            values["ROOT_SIG"]?.let { put("root", it) }
            values["MW_SIG"]?.let { put("malware", it) }
            values["LOG_CONFIG"]?.let { put("log_config", it) }
        }
    }
}
