package app.device

import android.content.Context
import com.belnevio.InMobileConfig
import kotlinx.coroutines.CoroutineScope

internal class SetupCompleteLambda(
	private val context: Context,
	private val inMobileConfig: InMobileConfig?,
	private val accountId: String?,
) : suspend (CoroutineScope) -> String {
	override suspend fun invoke(scope: CoroutineScope): String {
		// Must run before the getService calls below.
		InMobileCore.initialize(context)

		// A supplied config wins; otherwise one is loaded using the core's JsonCodec.
		val config = inMobileConfig
			?: InMobileConfigLoader2.load(context, InMobileCore.getService(JsonCodec::class))

		// The server keys and the remaining parameters keep their defaults; the keys come from the config.
		InMobileCore.getService(SdkInitializer::class).initDevice(
			sender = accountId,
			initParams = config,
		)

		return "Setup complete for accountID ${config.accountID}"
	}
}
