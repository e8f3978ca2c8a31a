/*
 * Returns the store's development_settings_enabled integer setting as is, null included.
 */
package app.device

internal class DevelopmentSettingsCheck(private val settingsStore: SettingsReader) {
    suspend operator fun invoke(): Number? = settingsStore.getIntSetting("development_settings_enabled")
}
