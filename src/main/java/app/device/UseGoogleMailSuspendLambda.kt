package app.device

internal class UseGoogleMailSuspendLambda(private val reader: SystemPropertyReader) {
    /**
     * Reads the use_google_mail flag from the reader's global settings.
     */
    suspend operator fun invoke(): Boolean? =
        reader.settings.getBooleanSetting("use_google_mail")
}
