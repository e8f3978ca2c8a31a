/*
 * Reads the dtmf_tone setting through getStringSetting and returns its nullable string unchanged.
 */
package app.device

internal suspend fun EvaluatorSettings.readDtmfTone(): String? =
    settings.getStringSetting("dtmf_tone")
