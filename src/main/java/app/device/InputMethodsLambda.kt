/*
 * A suspending function object that reads the enabled_input_methods secure setting through the
 * collector.
 */
package app.device

internal class InputMethodsLambda(val collector: SystemPropertyReader) : suspend () -> String? {
  override suspend fun invoke(): String? = collector.settings.getSecureString("enabled_input_methods")
}
