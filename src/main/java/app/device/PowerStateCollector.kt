package app.device

import android.os.PowerManager

/**
 * Collects the 5 thermal/power state attributes.
 */
internal suspend fun DeviceLogExtender.collectPowerState(powerManager: PowerManager) {
    // Each requirement matches the API level where that PowerManager getter was added: 29 for
    // thermal status, 28 for location power-save mode.
    collectAttributeAsync("thermal_status", requirement = SdkRequirement.atLeast(29), getter = { powerManager.currentThermalStatus })
    collectAttributeAsync("location_power_save_mode", requirement = SdkRequirement.atLeast(28), getter = { powerManager.locationPowerSaveMode })
    // These getters exist on all supported API levels, so no requirement is given.
    collectAttributeInto("is_power_save_mode", getter = { powerManager.isPowerSaveMode })
    collectAttributeInto("is_interactive", getter = { powerManager.isInteractive })
    collectAttributeInto("is_device_idle", requirement = SdkRequirement.atLeast(23), getter = { powerManager.isDeviceIdleMode })
}
