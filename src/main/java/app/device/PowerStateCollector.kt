/*
 * Passes five PowerManager readings to collectAttribute under fixed names, with three gated by
 * ConstraintFactory.minApi requirements.
 */
package app.device

import android.os.PowerManager

/**
 * Collects the 5 thermal/power state attributes.
 */
internal suspend fun AttributeCollector.collectPowerState(powerManager: PowerManager) {
    collectAttribute("thermal_status", requirement = ConstraintFactory.minApi(29), attributeCollector = { powerManager.currentThermalStatus })
    collectAttribute("location_power_save_mode", requirement = ConstraintFactory.minApi(28), attributeCollector = { powerManager.locationPowerSaveMode })
    // is_power_save_mode and is_interactive pass no requirement, so they use collectAttribute's
    // default.
    collectAttribute("is_power_save_mode", attributeCollector = { powerManager.isPowerSaveMode })
    collectAttribute("is_interactive", attributeCollector = { powerManager.isInteractive })
    collectAttribute("is_device_idle", requirement = ConstraintFactory.minApi(23), attributeCollector = { powerManager.isDeviceIdleMode })
}
