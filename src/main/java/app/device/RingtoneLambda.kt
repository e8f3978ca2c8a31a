package app.device

internal class RingtoneLambda(
    private val preferences: EvaluatorSettings
) : suspend () -> String {
    /**
     * Calls getSettings() on every invocation, so "ringtone" is never cached here.
     */
    override suspend fun invoke(): String = preferences.getSettings().readSetting("ringtone")
}
