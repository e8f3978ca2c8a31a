/*
 * Gathers locale, time zone, system settings, storage, package and accessibility data into an
 * AttributeCollector under fixed attribute names, then passes the collector to registered log
 * extensions. devicePropertiesBlock builds the full set as a suspend lambda with
 * AttributeCollector as its receiver, reading settings straight from the app context's content
 * resolver. PropertyScope fills a subset of the same names through helper readers that share one
 * SystemPropertyReader. Kotlin treats a receiver function type and the matching plain function
 * type as interchangeable, so both forms fit where a suspend (AttributeCollector) -> Unit is
 * expected. In both forms the extensions run after the built-in entries.
 */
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
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

// Records the device properties one after another into the scope, then lets every
// registered log extension add its own entries.
internal fun DeviceInfoCollector.devicePropertiesBlock(): suspend AttributeCollector.() -> Unit = {
    collectAttribute("device_language") { Locale.getDefault().language }
    collectAttribute("device_country") { Locale.getDefault().country }
    collectAttribute("country_code_cl") { Resources.getSystem().configuration.locales[0].country }
    collectAttribute("language_code_cl") { Resources.getSystem().configuration.locales[0].language }
    collectAttribute("locale_identifier_cl") { Resources.getSystem().configuration.locales[0].toLanguageTag() }
    collectAttribute("device_locale") { Locale.getDefault().toString() }
    collectAttribute("device_timezone") { TimeZone.getDefault().id }
    collectAttribute("default_input_method") {
        // Settings.Secure.getString returns null when the key is absent, so any of these string
        // settings may yield null instead of a value.
        Settings.Secure.getString(appContext.contentResolver, "default_input_method")
    }
    collectAttribute("enabled_input_methods") {
        Settings.Secure.getString(appContext.contentResolver, "enabled_input_methods")
    }
    collectAttribute("tts_default_pitch") {
        Settings.Secure.getString(appContext.contentResolver, "tts_default_pitch")
    }
    collectAttribute("tts_default_rate") {
        Settings.Secure.getString(appContext.contentResolver, "tts_default_rate")
    }
    collectAttribute("tts_default_synth") {
        Settings.Secure.getString(appContext.contentResolver, "tts_default_synth")
    }
    collectAttribute("tts_enabled_plugins") {
        Settings.Secure.getString(appContext.contentResolver, "tts_enabled_plugins")
    }
    collectAttribute("skip_first_use_hint") {
        // The setting read is named skip_first_use_hints, while the attribute name drops the final
        // s; PropertyScope uses the same attribute name.
        Settings.Secure.getString(appContext.contentResolver, "skip_first_use_hints")
    }
    collectAttribute("allowed_geolocation_origins") {
        Settings.Secure.getString(appContext.contentResolver, "allowed_geolocation_origins")
    }
    collectAttribute("input_method_selector_visibility") {
        Settings.Secure.getString(appContext.contentResolver, "input_method_selector_visibility")
    }
    collectAttribute("airplane_mode_radios") {
        // From here on the keys are read from Settings.Global rather than Settings.Secure, so
        // these string attributes depend on which table holds the key.
        Settings.Global.getString(appContext.contentResolver, "airplane_mode_radios")
    }
    collectAttribute("always_finish_activities") {
        Settings.Global.getString(appContext.contentResolver, "always_finish_activities")
    }
    collectAttribute("animator_duration_scale") {
        Settings.Global.getString(appContext.contentResolver, "animator_duration_scale")
    }
    collectAttribute("http_proxy") {
        Settings.Global.getString(appContext.contentResolver, "http_proxy")
    }
    collectAttribute("network_preference") {
        Settings.Global.getString(appContext.contentResolver, "network_preference")
    }
    collectAttribute("stay_on_while_plugged_in") {
        Settings.Global.getString(appContext.contentResolver, "stay_on_while_plugged_in")
    }
    collectAttribute("usb_mass_storage_enabled") {
        Settings.Global.getString(appContext.contentResolver, "usb_mass_storage_enabled")
    }
    collectAttribute("use_google_mail") {
        Settings.Global.getString(appContext.contentResolver, "use_google_mail")
    }
    collectAttribute("airplane_mode_enabled") {
        // The attribute names for this key and the next two differ from the setting keys
        // (airplane_mode_on, auto_time, adb_enabled); keep the attribute names when changing the
        // keys.
        Settings.Global.getString(appContext.contentResolver, "airplane_mode_on")
    }
    collectAttribute("auto_date_time") {
        Settings.Global.getString(appContext.contentResolver, "auto_time")
    }
    collectAttribute("usb_debugging") {
        Settings.Global.getString(appContext.contentResolver, "adb_enabled")
    }
    collectAttribute("auto_time_zone") {
        Settings.Global.getString(appContext.contentResolver, "auto_time_zone")
    }
    collectNumber("development_settings_enabled") {
        // The default of 0 means a missing setting is recorded as 0 instead of raising
        // SettingNotFoundException.
        Settings.Global.getInt(appContext.contentResolver, "development_settings_enabled", 0)
    }
    collectAttribute("transition_animation_scale") {
        Settings.Global.getString(appContext.contentResolver, "transition_animation_scale")
    }
    collectAttribute("os_rom") { Build.DISPLAY }
    collectAttribute("install_non_market_apps") {
        Settings.Secure.getString(appContext.contentResolver, "install_non_market_apps")
    }
    collectNumber("total_bytes") { StatFs(Environment.getDataDirectory().path).totalBytes }
    collectNumber("knox_warranty_status") {
        // The default of -1 lets a device without this system setting be told apart from one that
        // stores 0.
        Settings.System.getInt(appContext.contentResolver, "knox_warranty_status", -1)
    }
    collectAttribute("app_standby_bucket", requirement = usageStatsRequirement) {
        (appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).appStandbyBucket
    }
    collectAttribute("last_boot_time") { System.currentTimeMillis() - SystemClock.elapsedRealtime() }
    collectAttribute(
        "accessibility_services",
        requirement = ConstraintFactory.byService(AccessibilityManager::class)
    ) {
        (appContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .map { JsonPrimitive(it.id) }
            .let(::JsonArray)
    }

    val packageManager = runCatching {
        // requireNotNull throws IllegalArgumentException with this message, and runCatching stores
        // it, so a missing manager fails only the attributes that later call getOrThrow.
        requireNotNull(appContext.packageManager) {
            "Unable to access " + PackageManager::class.qualifiedName
        }
    }
    val packageInfo = runCatching {
        // If the manager lookup failed, getOrThrow rethrows that same failure and packageInfo
        // holds it too, so every package-based attribute reports the first failure.
        val manager = packageManager.getOrThrow()
        // API 33 added the PackageInfoFlags overload; flags of 0 on either path request no extra
        // package data.
        if (Build.VERSION.SDK_INT >= 33) {
            manager.getPackageInfo(appContext.packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            manager.getPackageInfo(appContext.packageName, 0)
        }
    }

    collectBoolean("is_safe_mode") { packageManager.getOrThrow().isSafeMode }
    collectAttribute("app_version_number", false) {
        // Any stored failure of the package lookup is rethrown here, inside this attribute's own
        // lambda rather than at block setup.
        val info = packageInfo.getOrThrow()
        // Before API 28 only the int versionCode exists, so it is widened; for example, 42 becomes
        // 42L and lands under the same attribute as longVersionCode.
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }
    collectAttribute("parent_app_installer_name") {
        // Needs both stored results: the package name comes from packageInfo and the lookup from
        // the manager.
        packageManager.getOrThrow().getInstallerPackageName(packageInfo.getOrThrow().packageName)
    }

    for (extension in InMobileCore.findExtensionsForLogProvider(this@devicePropertiesBlock)) {
        // The extensions are found by the DeviceInfoCollector receiver and are given the collector
        // after every built-in entry has been requested.
        extension.extendLogObj(this@devicePropertiesBlock, this)
    }
}

/**
 * The block of [SystemPropertyReader]'s log: the settings and properties its readers give,
 * named as in [devicePropertiesBlock], then the entries of its registered log extensions.
 */
internal class PropertyScope(private val reader: SystemPropertyReader) : suspend (AttributeCollector) -> Unit {
    /**
     * Fills attributes in the fixed order shown, each produced from the shared reader, either by
     * an inline block or by a collector object passed as attributeCollector.
     */
    override suspend fun invoke(collector: AttributeCollector) {
        // A fresh helper is built for each attribute, so no helper state carries over between
        // entries.
        collector.collectAttribute("tts_enabled_plugins") { TtsSettingReader(reader).read() }
        collector.collectAttribute("tts_default_rate", attributeCollector = TtsRateLambda(reader))
        collector.collectAttribute("enabled_input_methods", attributeCollector = InputMethodsLambda(reader))
        collector.collectAttribute("skip_first_use_hint") { SkipFirstUseHints(reader).skipFirstUseHints() }
        collector.collectAttribute("input_method_selector_visibility", attributeCollector = InputMethodVisibilityLambda(reader))
        collector.collectAttribute("always_finish_activities") { AlwaysFinishActivitiesLoader(reader)() }
        collector.collectAttribute("animator_duration_scale") { AnimatorDurationScaleReader(reader)() }
        collector.collectAttribute("http_proxy", attributeCollector = HttpProxyLambda(reader))
        collector.collectAttribute("network_preference") { NetworkPreferenceLookup(reader).lookup() }
        collector.collectAttribute("stay_on_while_plugged_in") { StayAwakeSettingReader(reader).read() }
        collector.collectAttribute("usb_mass_storage_enabled") { UsbStorageFlagLambda(reader)() }
        collector.collectAttribute("use_google_mail") { UseGoogleMailSuspendLambda(reader)() }
        collector.collectAttribute("airplane_mode_enabled", attributeCollector = AirplaneModeLambda(reader))
        // Unlike the other helpers, this one is also given the collector itself along with the
        // reader.
        collector.collectAttribute("total_bytes", attributeCollector = TotalStorageBytesLambda(collector, reader))
        collector.collectAttribute("knox_warranty_status") { WarrantyBitReader(reader).read() }

        // Extensions are looked up by the reader here, whereas devicePropertiesBlock looks them up
        // by its DeviceInfoCollector.
        for (extension in InMobileCore.findExtensionsForLogProvider(reader)) {
            extension.extendLogObj(reader, collector)
        }
    }
}
