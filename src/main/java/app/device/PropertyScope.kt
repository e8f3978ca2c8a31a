package app.device

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import java.util.Locale
import java.util.TimeZone

// Records the device properties one after another into the scope, then lets every
// registered log extension add its own entries.
internal fun DeviceInfoCollector.devicePropertiesBlock(): suspend PropertyScope.() -> Unit = {
    collect("device_language") { Locale.getDefault().language }
    collect("device_country") { Locale.getDefault().country }
    collect("country_code_cl") { Resources.getSystem().configuration.locales[0].country }
    collect("language_code_cl") { Resources.getSystem().configuration.locales[0].language }
    collect("locale_identifier_cl") { Resources.getSystem().configuration.locales[0].toLanguageTag() }
    collect("device_locale") { Locale.getDefault().toString() }
    collect("device_timezone") { TimeZone.getDefault().id }
    collect("default_input_method") {
        // Settings.Secure.getString returns null when the key is not set.
        Settings.Secure.getString(context.contentResolver, "default_input_method")
    }
    collect("enabled_input_methods") {
        Settings.Secure.getString(context.contentResolver, "enabled_input_methods")
    }
    collect("tts_default_pitch") {
        Settings.Secure.getString(context.contentResolver, "tts_default_pitch")
    }
    collect("tts_default_rate") {
        Settings.Secure.getString(context.contentResolver, "tts_default_rate")
    }
    collect("tts_default_synth") {
        Settings.Secure.getString(context.contentResolver, "tts_default_synth")
    }
    collect("tts_enabled_plugins") {
        Settings.Secure.getString(context.contentResolver, "tts_enabled_plugins")
    }
    collect("skip_first_use_hint") {
        // The logged name differs from the settings key here. Renaming the entry changes what
        // readers of the log see, while renaming the key changes what is read.
        Settings.Secure.getString(context.contentResolver, "skip_first_use_hints")
    }
    collect("allowed_geolocation_origins") {
        Settings.Secure.getString(context.contentResolver, "allowed_geolocation_origins")
    }
    collect("input_method_selector_visibility") {
        Settings.Secure.getString(context.contentResolver, "input_method_selector_visibility")
    }
    collect("airplane_mode_radios") {
        Settings.Global.getString(context.contentResolver, "airplane_mode_radios")
    }
    collect("always_finish_activities") {
        Settings.Global.getString(context.contentResolver, "always_finish_activities")
    }
    collect("animator_duration_scale") {
        Settings.Global.getString(context.contentResolver, "animator_duration_scale")
    }
    collect("http_proxy") {
        Settings.Global.getString(context.contentResolver, "http_proxy")
    }
    collect("network_preference") {
        Settings.Global.getString(context.contentResolver, "network_preference")
    }
    collect("stay_on_while_plugged_in") {
        Settings.Global.getString(context.contentResolver, "stay_on_while_plugged_in")
    }
    collect("usb_mass_storage_enabled") {
        Settings.Global.getString(context.contentResolver, "usb_mass_storage_enabled")
    }
    collect("use_google_mail") {
        Settings.Global.getString(context.contentResolver, "use_google_mail")
    }
    collect("airplane_mode_enabled") {
        // The logged name differs from the global key "airplane_mode_on".
        Settings.Global.getString(context.contentResolver, "airplane_mode_on")
    }
    collect("auto_date_time") {
        Settings.Global.getString(context.contentResolver, "auto_time")
    }
    collect("usb_debugging") {
        Settings.Global.getString(context.contentResolver, "adb_enabled")
    }
    collect("auto_time_zone") {
        Settings.Global.getString(context.contentResolver, "auto_time_zone")
    }
    collectNumber("development_settings_enabled") {
        // A missing setting is reported as 0.
        Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0)
    }
    collect("transition_animation_scale") {
        Settings.Global.getString(context.contentResolver, "transition_animation_scale")
    }
    collect("os_rom") { Build.DISPLAY }
    collect("install_non_market_apps") {
        Settings.Secure.getString(context.contentResolver, "install_non_market_apps")
    }
    collectNumber("total_bytes") { StatFs(Environment.getDataDirectory().path).totalBytes }
    collectNumber("knox_warranty_status") {
        // -1 is returned when the key is absent, which keeps "not present" apart from a stored 0.
        Settings.System.getInt(context.contentResolver, "knox_warranty_status", -1)
    }
    collect("app_standby_bucket", requirement = usageStatsRequirement) {
        (context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).appStandbyBucket
    }
    collect("last_boot_time") { System.currentTimeMillis() - SystemClock.elapsedRealtime() }
    collectList(
        "accessibility_services",
        requirement = ConstraintFactory.byService(AccessibilityManager::class)
    ) {
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .map { it.id }
    }

    val packageManager = runCatching {
        // runCatching turns a null manager into a failed Result instead of throwing here. Each
        // entry below calls getOrThrow, which rethrows that failure inside the entry's own block.
        requireNotNull(context.packageManager) {
            "Unable to access " + PackageManager::class.qualifiedName
        }
    }
    val packageInfo = runCatching {
        // This rethrows any packageManager failure, so packageInfo fails whenever the manager is
        // missing.
        val manager = packageManager.getOrThrow()
        // From API 33 the PackageInfoFlags overload is used and the int-flag overload is
        // deprecated. Flags of 0 request no optional fields.
        if (Build.VERSION.SDK_INT >= 33) {
            manager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            manager.getPackageInfo(context.packageName, 0)
        }
    }

    collectFlag("is_safe_mode") { packageManager.getOrThrow().isSafeMode }
    collect("app_version_number", false) {
        val info = packageInfo.getOrThrow()
        // longVersionCode exists from API 28. Older devices widen the Int versionCode so the entry
        // is always a Long.
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }
    collect("parent_app_installer_name") {
        // This is the app's own package name, taken from its PackageInfo.
        packageManager.getOrThrow().getInstallerPackageName(packageInfo.getOrThrow().packageName)
    }

    for (extension in LogExtensionRegistry.extensionsFor(this@devicePropertiesBlock)) {
        // Extensions run after every built-in entry, receiving both the collector and this scope.
        extension.extendLogObj(this@devicePropertiesBlock, this)
    }
}
