package app.device

/** Collects the system setting attributes one after another, each through its own reader. */
internal class SettingsSyncCoroutine(private val host: EvaluatorSettings) {

    /**
     * Each key string names the attribute in the collected output, so renaming one changes what
     * consumers receive. A new reader is built for every attribute, and the calls run in the order
     * written.
     */
    suspend operator fun invoke(settings: AttributeCollector) {
        // This key and font_scale go through collectAttributeSafely; every other key goes through
        // collectAttributeAsync.
        settings.collectAttributeSafely("wait_for_debugger") { DebuggerWaitProbe(host).gather() }

        settings.collectAttributeAsync("wifi_networks_available_notification_on") { WifiNotifySettingReader(host).gather() }

        settings.collectAttributeAsync("accelerometer_rotation") { AccelerometerRotationReader(host).gather() }

        settings.collectAttributeAsync("dtmf_tone_type_when_dialing") { DtmfToneTypeLambda(host).gather() }

        settings.collectAttributeAsync("dtmf_tone_when_dialing") { DtmfToneReader(host).gather() }

        settings.collectAttributeAsync("end_button_behavior") { EndButtonBehaviorLambda(host).gather() }

        settings.collectAttributeSafely("font_scale") { FontScaleLambda(host).gather() }

        settings.collectAttributeAsync("haptic_feedback_enabled") { HapticFeedbackCheck(host).gather() }

        settings.collectAttributeAsync("mode_ringer_streams_affected") { RingerModeReader(host).gather() }

        settings.collectAttributeAsync("notification_sound") { NotificationSoundStep(host).gather() }

        settings.collectAttributeAsync("mute_streams_affected") { MuteStreamsLambda(host).gather() }

        settings.collectAttributeAsync("ringtone") { RingtoneLambda(host).gather() }

        settings.collectAttributeAsync("screen_brightness") { ScreenBrightnessReader(host).gather() }

        settings.collectAttributeAsync("screen_brightness_mode") { BrightnessModeProbe(host).gather() }

        settings.collectAttributeAsync("screen_off_timeout") { ScreenTimeoutCollector(host).gather() }

        settings.collectAttributeAsync("sound_effects_enabled") { SoundEffectsToggle(host).gather() }

        settings.collectAttributeAsync("text_auto_caps") { TextAutoCapsReader(host).gather() }

        settings.collectAttributeAsync("text_auto_punctuate") { AutoPunctuateLambda(host).gather() }

        settings.collectAttributeAsync("text_auto_replace") { AutoReplaceTask(host).gather() }

        settings.collectAttributeAsync("text_show_password") { ShowPasswordLambda(host).gather() }

        settings.collectAttributeAsync("time_12_24") { TimeFormatLambda(host).gather() }

        settings.collectAttributeAsync("vibrate_on") { VibrateSettingReader(host).gather() }

        // VIBRATE_WHEN_RINGING entered the Android settings at API level 23, which is why this
        // call passes that minimum.
        settings.collectAttributeAsync("vibrate_when_ringing", minApi = ApiLevel.of(23)) { ReadVibrateSettingLambda(host).gather() }

        // This is the only reader built without the host.
        settings.collectAttributeAsync("external_storage_state") { StorageStateLambda().gather() }

        settings.collectAttributeAsync("accessibility_enabled") { AccessibilityReader(host).gather() }
    }
}
