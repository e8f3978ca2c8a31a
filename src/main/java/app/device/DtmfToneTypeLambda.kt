/*
 * Reads the string setting keyed dtmf_tone_type from the owner's settings, possibly null.
 */
package app.device

internal class DtmfToneTypeLambda(private val owner: EvaluatorSettings) {
    suspend operator fun invoke(): String? = owner.settings.getStringSetting("dtmf_tone_type")
}
