/*
 * Returns the device bootloader version string from android.os.Build.
 */
package app.device

import android.os.Build

internal class BootloaderLambda {
    suspend fun invoke(): String {
        return Build.BOOTLOADER
    }
}
