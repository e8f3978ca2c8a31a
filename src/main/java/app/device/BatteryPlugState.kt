/*
 * Maps the plug-type extra of a battery Bundle to a constant name; a failed Result is rethrown,
 * and a null Bundle gives null.
 */
package app.device

import android.os.BatteryManager
import android.os.Bundle

internal class BatteryPlugState(private val batteryExtras: Result<Bundle?>) {
  suspend fun plugState(): String? {
    // A missing EXTRA_PLUGGED key yields -1, which falls to else and reports not plugged, the same
    // as 0.
    return when (batteryExtras.getOrThrow()?.getInt(BatteryManager.EXTRA_PLUGGED, -1)) {
      BatteryManager.BATTERY_PLUGGED_AC -> "BATTERY_PLUGGED_AC"
      BatteryManager.BATTERY_PLUGGED_USB -> "BATTERY_PLUGGED_USB"
      BatteryManager.BATTERY_PLUGGED_WIRELESS -> "BATTERY_PLUGGED_WIRELESS"
      BatteryManager.BATTERY_PLUGGED_DOCK -> "BATTERY_PLUGGED_DOCK"
      0 -> "BATTERY_NOT_PLUGGED"
      null -> null
      else -> "BATTERY_NOT_PLUGGED"
    }
  }
}
