/*
 * Reads the global airplane_mode_on setting as a nullable string when invoked.
 */
package app.device

class AirplaneModeLambda(
  private val settings: SystemPropertyReader
) : suspend () -> String? {
  override suspend operator fun invoke(): String? {
    return settings.settings.getGlobalString("airplane_mode_on")
  }
}
