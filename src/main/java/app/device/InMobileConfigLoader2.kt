/*
 * Builds an InMobileConfig from files packaged with the app, picking the source by what the asset
 * root holds. A properties asset wins. Otherwise a JSON asset, or failing that a raw resource, is
 * read as text and decoded with the given JsonCodec. The properties route also reads a second
 * asset named inside it and decodes its bytes as server keys. Every failure leaves load as an
 * InvalidConfigException.
 */
package app.device

import android.content.Context
import android.net.Uri
import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidConfigException
import java.util.Properties

object InMobileConfigLoader2 {
    fun load(context: Context, serializer: JsonCodec): InMobileConfig {
        return try {
            val assetFiles = context.assets.list("")
            // A null asset listing counts as absent, so the code falls through to the JSON
            // sources.
            if (assetFiles?.contains("inmobile.properties") == true) {
                loadFromProperties(context, serializer)
            } else {
                val inputStream = if (assetFiles?.contains("inmobile_config.json") == true) {
                    context.assets.open("inmobile_config.json")
                } else {
                    // Try loading from raw resources
                    val resourceUri = Uri.parse("android.resource://" + context.packageName + "/raw/inmobile_config")
                    context.contentResolver.openInputStream(resourceUri)
                }
                val sb = StringBuilder()
                // Lines are joined with no separator between them, and a null stream leaves the
                // text empty, which is still handed to the decoder.
                inputStream?.bufferedReader()?.forEachLine { sb.append(it) }
                val configString = sb.toString()
                serializer.decodeFromString(configString, InMobileConfig.serializer())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // This catches require failures and codec errors alike, and only the original message
            // is carried into the new exception.
            throw InvalidConfigException("Error loading InMobile config: ${e.message}")
        }
    }

    private fun loadFromProperties(context: Context, serializer: JsonCodec): InMobileConfig {
        val props = Properties()
        context.assets.open("inmobile.properties").use { props.load(it) }

        // Double quotes are removed anywhere in a value, so registerUrl="x" and registerUrl=x give
        // the same result.
        val registerUrl = props.getProperty("registerUrl")?.replace("\"", "")
        val logUrl = props.getProperty("logUrl")?.replace("\"", "")
        val accountGuid = props.getProperty("accountGuid")?.replace("\"", "")
        val applicationId = props.getProperty("applicationId")?.replace("\"", "")
        val serverKeysMessageName = props.getProperty("serverKeysMessage")?.replace("\"", "")

        require(!registerUrl.isNullOrBlank()) { "registerUrl is null or empty" }
        require(!logUrl.isNullOrBlank()) { "logUrl is null or empty" }
        require(!accountGuid.isNullOrBlank()) { "accountGuid is null or empty" }
        // applicationId is not checked here and may reach the config as null.
        require(!serverKeysMessageName.isNullOrBlank()) { "serverKeysMessage is null or empty" }

        // serverKeysMessage names another asset file, and its raw bytes hold the server keys.
        val inputStream = context.assets.open(serverKeysMessageName)
        val serverKeysMessageBytes = inputStream.use { it.readBytes() }
        if (serverKeysMessageBytes.isEmpty()) {
            throw Exception("Failed to load serverKeysMessage")
        }
        val serverKeys = serializer.decodeFromBytes(serverKeysMessageBytes, InMobileServerKeys.serializer())

        return InMobileConfig(accountGuid, serverKeys, applicationId, null, registerUrl, logUrl)
    }
}
