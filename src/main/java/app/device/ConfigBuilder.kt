/*
 * Builds an InMobileConfig from one of three sources: an account GUID plus a JSON server-keys
 * message, a wrapper configuration object, or an Android context passed to InMobileConfigLoader.
 * The injected JsonCodec decodes the server keys, and the builder hands itself to the loader. Bad
 * input surfaces as SDK exceptions rather than raw parse or null errors. No state is kept beyond
 * the codec.
 */
package app.device

import android.content.Context
import com.belnevio.InMobileConfig
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidConfigException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants.Logs
import com.belnevio.MMEWrapperConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds an InMobileConfig from keys or MMEWrapperConfiguration
 */
class ConfigBuilder
internal constructor(internal val serializer: JsonCodec) {

    // Only the account GUID and the server-keys bytes are checked; the other values go into the
    // config as given, and updateInterval defaults to null.
    internal fun createConfigFromKeys(
            accountGUID: String?,
            serverKeysMessage: ByteArray?,
            applicationID: String?,
            addressBook: String?,
            registrationURL: String?,
            logURL: String?,
            updateInterval: Int? = null
    ): InMobileConfig {
        // An empty string is refused just like null.
        if (accountGUID.isNullOrEmpty())
                throw InvalidParameterException("AccountGUID is null or empty during initialize")
        // An empty byte array is rejected here, so the decoder never sees an empty document.
        if (serverKeysMessage == null || serverKeysMessage.isEmpty())
                throw InvalidParameterException(
                                "ServerKeysMessage is null or empty during initialize"
                        )

        // Any failure while decoding is logged, then rethrown as
        // InMobileFailedException without the original cause attached.
        val serverKeys =
                runCatching {
                            // The bytes are read as UTF-8 text and parsed as JSON into
                            // InMobileServerKeys.
                            serializer.decodeFromString(
                                    serverKeysMessage.decodeToString(),
                                    InMobileServerKeys.serializer()
                            )
                        }
                        .getOrElse {
                            PayloadRegistry.logError(it)
                            throw InMobileFailedException("Failed to deserialize the server keys")
                        }

        return InMobileConfig(
                accountGUID,
                serverKeys,
                applicationID,
                addressBook,
                registrationURL,
                logURL,
                updateInterval
        )
    }

    // The loader runs on Dispatchers.IO, and the caller suspends until it returns.
    internal suspend fun createConfigInBackground(context: Context): InMobileConfig {
        return withContext(Dispatchers.IO) { InMobileConfigLoader(context, this@ConfigBuilder).load() }
    }

    /** The default config; a null context is refused with the SDK's answer. */
    internal suspend fun createDefaultConfig(context: Context?): InMobileConfig = createConfigInBackground(asContext(context))

    /** Creates a InMobileConfig from an android MME Config. */
    internal fun createConfigFromWrapper(mmeWrapperConfig: MMEWrapperConfiguration): InMobileConfig {
        // Any exception from reading wrapper fields or from the constructors becomes an
        // InvalidConfigException. Its message embeds the original exception's text, but the cause
        // is not attached.
        try {
            val serverKeyData = InMobileServerKeys(
                mmeWrapperConfig.serverKeyData.encryptionPubKey,
                mmeWrapperConfig.serverKeyData.encryptionPubKeyType,
                mmeWrapperConfig.serverKeyData.encryptionAlgorithm,
                mmeWrapperConfig.serverKeyData.signature,
                mmeWrapperConfig.serverKeyData.signatureType,
                mmeWrapperConfig.serverKeyData.signingPubKey,
                mmeWrapperConfig.serverKeyData.signingPubKeyType
            )
            // The address book is always null on this path, and burstUrl is passed as an eighth
            // argument that the keys path never supplies.
            return InMobileConfig(
                mmeWrapperConfig.accountID,
                serverKeyData,
                mmeWrapperConfig.applicationID,
                null,
                mmeWrapperConfig.registrationURL,
                mmeWrapperConfig.logURL,
                mmeWrapperConfig.automaticUpdateInterval,
                mmeWrapperConfig.burstUrl
            )
        } catch (exception: Exception) {
            throw InvalidConfigException("Invalid MMEWrapperConfiguration, $exception")
        }
    }

    // Each name maps to the first Logs constant whose logName matches exactly, and unknown names
    // are dropped. The LinkedHashSet removes duplicates and keeps first-seen order, so [x, bogus,
    // x] yields one entry when x matches.
    internal fun resolveLogs(names: Iterable<String>): Set<Logs> = names.mapNotNullTo(LinkedHashSet()) { raw ->
        Logs.values().find { it.logName == raw }
    }
}
