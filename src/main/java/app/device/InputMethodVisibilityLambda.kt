/*
 * Wraps one secure-setting lookup as a no-argument suspend function value, which returns null when
 * nothing is read.
 */
package app.device

/** Reads the raw `input_method_selector_visibility` setting. */
internal class InputMethodVisibilityLambda(
    private val clipboard: SystemPropertyReader,
) : suspend () -> String? {
    override suspend fun invoke(): String? = clipboard.settings.getSecureString("input_method_selector_visibility")
}
