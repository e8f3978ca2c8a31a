/*
 * Returns the device's hardware name straight from Build.HARDWARE, unchanged.
 */
package app.device

import android.os.Build

internal class HardwareNameLambda {

    suspend fun invoke(): String {
        return Build.HARDWARE
    }
}
