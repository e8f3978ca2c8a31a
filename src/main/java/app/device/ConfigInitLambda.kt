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

        // The registration and log URLs are left unset.
        val config = mme.apiHelper.createConfigFromKeys(
            appId,
            payload,
            token,
            name,
            null,
            null
        )

        // The same name is used as the config's address book and as the account id, so the two
        // always match.
        InMobileSdk.initSuspend(
            context = context,
            accountId = name,
            config = config
        )
    }
}
