/*
 * Reads the float setting "font_scale", and the result may be null.
 */
package app.device

internal class FontScaleLambda(private val provider: EvaluatorSettings) {
	suspend operator fun invoke(): Number? = provider.settings.getFloatSetting("font_scale")
}
