/*
 * Returns the device's Android API level from Build.VERSION.SDK_INT as a Number.
 */
package app.device

import android.os.Build

internal class SdkVersionCoroutine {
    suspend operator fun invoke(): Number {
        return Build.VERSION.SDK_INT
    }
}
