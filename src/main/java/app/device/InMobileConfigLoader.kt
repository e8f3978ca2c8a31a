/*
 * Builds an InMobileConfig from the app's bundled assets. It reads a properties file, follows one
 * of its entries to a second asset holding server keys as JSON, and decodes those keys with the
 * serializer from the injected ConfigBuilder. load drives the work and calls
 * deserializeServerKeys. The two Properties extensions strip double quotes and whitespace and
 * treat blank values as absent. Inside load, any failure, including a missing property or a
 * key-decoding error, is rethrown as InvalidConfigException.
 */
package app.device

import android.content.Context

import com.belnevio.InMobileConfig
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidConfigException
import com.belnevio.InvalidParameterException

import java.io.IOException
import java.io.InputStreamReader
import java.util.Properties

import kotlin.io.use
import kotlin.io.readText
import kotlin.text.Charsets
import kotlin.text.toIntOrNull

internal class InMobileConfigLoader(
    private val context: Context,
    private val jsonHolder: ConfigBuilder,
) {
    @Throws(
        InvalidConfigException::class,
        IOException::class,
        InvalidParameterException::class,
        InMobileFailedException::class
    )
    suspend fun load(): InMobileConfig {
        try {
            // Get our config information from the assets
            val prop = Properties()
            context.assets.open("inmobile.properties").use { inputStream ->
                prop.load(
                    inputStream
                )
            }

            // The value under this key is used as the asset file name from which the server keys
            // are read.
            val CONFIG_FILE_NAME_KEY = "serverKeysMessage"
            val accountGuidAsset = prop.requireProperty(
                "inmobile.properties",
                CONFIG_FILE_NAME_KEY
            )

            // Get our server keys bundled in the assets of the app
            val inMobileServerKeys = deserializeServerKeys(accountGuidAsset)

            // Get the rest of our config parameters for the URLs and account guid
            val burstUrl = prop.getNullableProperty("burstUrl")
            // A present burstUrl makes logUrl and registerUrl optional. Without it both are
            // required, so a missing or blank logUrl throws InvalidParameterException, which the
            // catch below rewraps.
            val logUrl = if (burstUrl != null) {
                prop.getNullableProperty("logUrl")
            } else {
                prop.requireProperty(
                    "inmobile.properties",
                    "logUrl"
                )
            }
            val registerUrl = if (burstUrl != null) {
                prop.getNullableProperty("registerUrl")
            } else {
                prop.requireProperty(
                    "inmobile.properties",
                    "registerUrl"
                )
            }
            // Arguments are positional, and the fourth is always null. automaticUpdateInterval
            // becomes null when it is not a plain integer, such as "30s".
            return InMobileConfig(
                prop.requireProperty("inmobile.properties", "accountGuid"),
                inMobileServerKeys,
                prop.getNullableProperty("applicationId"),
                null,
                registerUrl,
                logUrl,
                prop.getNullableProperty("automaticUpdateInterval")
                    ?.toIntOrNull(),
                burstUrl,
            )
        } catch (e: Exception) {
            // Every Exception from the steps above, including InvalidParameterException and
            // InMobileFailedException, surfaces as this type, with the original exception's text
            // in the message.
            throw InvalidConfigException("Failed to load inmobile properties, $e")
        }
    }

    @Throws(InMobileFailedException::class)
    private suspend fun deserializeServerKeys(accountGuidAsset: String): InMobileServerKeys {
        val keys: String = context.assets.open(accountGuidAsset).use { inputStream ->
            InputStreamReader(inputStream, Charsets.UTF_8).readText()
        }
        // Only decoding runs inside runCatching, and any decoding failure becomes
        // InMobileFailedException. An error opening or reading the asset is thrown earlier,
        // unchanged.
        return runCatching {
            jsonHolder.serializer.decodeFromString(
                keys,
                InMobileServerKeys.serializer()
            )
        }.getOrElse {
            throw InMobileFailedException("Failed to deserialize the server keys")
        }
    }
}

/**
 * Returns the property with all double quotes removed and surrounding
 * whitespace trimmed, or null when it is missing or blank.
 */
@Throws(InvalidParameterException::class, IOException::class)
private fun Properties.getNullableProperty(key: String): String? =
    getProperty(key)
        ?.filter { it != '"' }
        ?.trim()
        ?.takeIf { !it.isBlank() }

/**
 * Uses the same normalization as getNullableProperty, but a missing or blank value throws, naming
 * both the key and the file.
 */
@Throws(InvalidParameterException::class, IOException::class)
private fun Properties.requireProperty(fileName: String, key: String): String =
    getNullableProperty(key)
        ?: throw InvalidParameterException("\"$key\" property missing from $fileName")
