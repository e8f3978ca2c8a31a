/*
 * Returns the screen_off_timeout string setting from the source's settings, which may be null.
 */
package app.device

internal class ScreenTimeoutCollector(private val source: EvaluatorSettings) : suspend () -> String? {
    override suspend fun invoke(): String? {
        return source.settings.getStringSetting("screen_off_timeout")
    }
}
