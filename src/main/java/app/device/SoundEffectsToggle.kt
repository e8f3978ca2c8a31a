package app.device

/**
 * A sound effect toggle backed by the stored settings.
 */
class SoundEffectsToggle(private val settings: EvaluatorSettings) {
    /** Reads the stored "sound_effects_enabled" setting. */
    val enabled = suspend { settings.settings.getStringSetting("sound_effects_enabled") }
}
