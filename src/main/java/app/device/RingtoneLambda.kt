package app.device

internal class RingtoneLambda(
    private val preferences: EvaluatorSettings
) : suspend () -> String? {
    /**
     * Reads the setting on every invocation, so "ringtone" is never cached here.
     */
    override suspend fun invoke(): String? = preferences.settings.getStringSetting("ringtone")
}
