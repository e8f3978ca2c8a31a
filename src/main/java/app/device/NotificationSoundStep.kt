/*
 * Returns the stored notification_sound string setting, or null when getStringSetting gives none.
 */
package app.device

/**
 * Reads the notification sound setting.
 */
internal class NotificationSoundStep(
    private val preferences: EvaluatorSettings
) {
    suspend operator fun invoke(): String? {
        return preferences.settings.getStringSetting("notification_sound")
    }
}
