package app.device

internal class UseGoogleMailSuspendLambda(private val reader: SystemPropertyReader) {
    /**
     * Reads the use_google_mail flag from the settings returned by getSettings.
     */
    suspend operator fun invoke(): String? =
        SystemPropertyReader.getSettings(reader).getBoolean("use_google_mail")
}
