package app.device

import android.bluetooth.BluetoothAdapter

/**
 * Returns a string indicating whether bluetooth is enabled, or null when there is no adapter.
 */
public class BluetoothEnabledCheck(
  private val adapter: BluetoothAdapter?,
) {
  /**
   * With no adapter this returns null, which is distinct from the disabled-state string.
   */
  public suspend operator fun invoke(): String? = adapter?.let { BooleanStrings.toUpperBoolString(it.isEnabled) }
}
