/*
 * Registers a fixed list of system setting names with an AttributeCollector, pairing each name
 * with a suspend lambda that yields that setting's value. Most lambdas build a fresh reader from
 * the shared host and call it. Two values are read directly from host, without a reader. The
 * registrations run in source order within one suspend invoke.
 */
package app.device

/** Collects the system setting attributes one after another, each through its own reader. */
internal class SettingsSyncCoroutine(private val host: EvaluatorSettings) {

    /**
     * As a suspend operator, an instance is called like a function, but only from a coroutine or
     * another suspend function.
     */
    suspend operator fun invoke(settings: AttributeCollector) {
        settings.collectAttribute("wait_for_debugger") { DebuggerWaitProbe(host).check() }

        settings.collectAttribute("wifi_networks_available_notification_on") { WifiNotifySettingReader(host).gather() }

        settings.collectAttribute("accelerometer_rotation") { AccelerometerRotationReader(host).gather() }

        settings.collectAttribute("dtmf_tone_type_when_dialing") { DtmfToneTypeLambda(host)() }

        settings.collectAttribute("dtmf_tone_when_dialing") { host.readDtmfTone() }

        settings.collectAttribute("end_button_behavior") { EndButtonBehaviorLambda(host)() }

        settings.collectAttribute("font_scale") { FontScaleLambda(host)() }

        // Here the reader object itself, built with null as its second argument, is cast to
        // suspend () -> String? and passed as the named attributeCollector, instead of being
        // wrapped in a lambda.
        settings.collectAttribute("haptic_feedback_enabled", attributeCollector = HapticFeedbackCheck(host, null) as suspend () -> String?)

        settings.collectAttribute("mode_ringer_streams_affected") { RingerModeReader(host)() }

        settings.collectAttribute("notification_sound") { NotificationSoundStep(host)() }

        settings.collectAttribute("mute_streams_affected") { MuteStreamsLambda(host)() }

        settings.collectAttribute("ringtone") { RingtoneLambda(host)() }

        settings.collectAttribute("screen_brightness") { ScreenBrightnessReader(host).execute() }

        settings.collectAttribute("screen_brightness_mode") { BrightnessModeProbe(host).gather() }

        settings.collectAttribute("screen_off_timeout") { ScreenTimeoutCollector(host)() }

        settings.collectAttribute("sound_effects_enabled") { SoundEffectsToggle(host).enabled() }

        settings.collectAttribute("text_auto_caps") { TextAutoCapsReader(host).gather() }

        // This entry uses the same cast-and-pass pattern as the haptic feedback entry.
        settings.collectAttribute("text_auto_punctuate", attributeCollector = AutoPunctuateLambda(host, null) as suspend () -> String?)

        settings.collectAttribute("text_auto_replace") { AutoReplaceTask(host)() }

        settings.collectAttribute("text_show_password") { ShowPasswordLambda(host).invoke() }

        settings.collectAttribute("time_12_24") { TimeFormatLambda(host)() }

        settings.collectAttribute("vibrate_on") { VibrateSettingReader(host).gather() }

        // This is the only entry that passes a requirement, built by ConstraintFactory.minApi(23).
        settings.collectAttribute("vibrate_when_ringing", requirement = ConstraintFactory.minApi(23)) { ReadVibrateSettingLambda(host)() }

        // This reader is constructed with no host, unlike every other reader here.
        settings.collectAttribute("external_storage_state") { StorageStateLambda().gather() }

        settings.collectAttribute("accessibility_enabled") { host.readAccessibilityEnabled() }
    }
}
