package app.device

import android.content.Context

import com.belnevio.MME

import kotlinx.coroutines.CoroutineScope

class ConfigInitLambda(
    private val context: Context,
    private val name: String,
    private val mme: MME,
    private val appId: String,
    private val payload: ByteArray,
    private val token: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        CoroutineBridge.asContext(context)

        val config = ConfigBuilder.createConfig(
            mme.apiHelper,
            appId,
            payload,
            token,
            name
        )

        // The same name is used as the config name and as the telemetry version, so the two always
        // match.
        TelemetryManager.initSuspend(
            context = context,
            version = name,
            config = config
        )
    }
}
