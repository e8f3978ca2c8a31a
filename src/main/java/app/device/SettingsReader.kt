package app.device

import android.content.ContentResolver
import android.provider.Settings

/**
 * Provides a simplified interface for reading various types of settings
 * from the Android system's Settings providers (Global, Secure, System).
 *
 * @property contentResolver The [ContentResolver] instance used to access the settings database.
 */
class SettingsReader(private val contentResolver: ContentResolver) {

    /**
     * Reads a string value from the global settings table.
     * @param name The key of the setting to read.
     * @return The setting's value as a String, or null if not found.
     */
    fun getGlobalString(name: String): String? {
        return Settings.Global.getString(contentResolver, name)
    }

    /**
     * Reads a string value from the secure settings table.
     * @param name The key of the setting to read.
     * @return The setting's value as a String, or null if not found.
     */
    fun getSecureString(name: String): String? {
        return Settings.Secure.getString(contentResolver, name)
    }

    /**
     * Reads a float value from the system settings table, falling back to the global string value.
     * @param name The key of the setting to read.
     * @return The setting's value as a Float, or null if not found.
     */
    fun getFloatSetting(name: String): Float? {
        // A missing setting returns null. Any other failure is logged and retried from the Global
        // table, not the System table.
        return try {
            Settings.System.getFloat(contentResolver, name)
        } catch (e: Settings.SettingNotFoundException) {
            null
        } catch (e: Exception) {
            Logger.logMessage("Failed to read setting $name as a float. Will reattempt as String.")
            Logger.logThrowable(e)
            // toFloat throws NumberFormatException on a non-numeric string, so this fallback can
            // still fail.
            getGlobalString(name)?.toFloat()
        }
    }

    /**
     * Reads an integer value from the global settings table, falling back to its string value.
     * @param name The key of the setting to read.
     * @return The setting's value as an Int, or null if not found.
     */
    fun getIntSetting(name: String): Int? {
        return try {
            // A missing setting returns null. A non-integer value is logged and retried by parsing
            // the string.
            Settings.Global.getInt(contentResolver, name)
        } catch (e: Settings.SettingNotFoundException) {
            null
        } catch (e: Exception) {
            Logger.logMessage("Failed to read setting $name as an integer. Will reattempt as String.")
            Logger.logThrowable(e)
            // toInt throws NumberFormatException for a value like "1.5", so the retry does not
            // catch every bad value.
            getGlobalString(name)?.toInt()
        }
    }

    /**
     * Reads a string value from the system settings table.
     * @param name The key of the setting to read.
     * @return The setting's value as a String, or null if not found.
     */
    fun getStringSetting(name: String): String? {
        return Settings.System.getString(contentResolver, name)
    }

    /**
     * Interprets a global setting's value as a boolean.
     * @param name The key of the setting to read.
     * @return The setting's value as a Boolean, or null if the setting is not found.
     */
    fun getBooleanSetting(name: String): Boolean? {
        // A missing setting gives null. Any other value, such as "True" or "yes", gives false
        // because the match is case-sensitive.
        val stringValue = getGlobalString(name) ?: return null
        // A setting is considered true if its string value is "1", "TRUE", or "true".
        return stringValue == "1" || stringValue == "TRUE" || stringValue == "true"
    }
}
