/*
 * Reads the global setting "network_preference" as a nullable string through the settings reader
 * held by prefsHolder.
 */
package app.device

class NetworkPreferenceLookup(private val prefsHolder: SystemPropertyReader) {

    suspend fun lookup(): String? {
        return prefsHolder.settings.getGlobalString("network_preference")
    }
}
