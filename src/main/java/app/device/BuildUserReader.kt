/*
 * Returns the build's user field from Android's Build constants.
 */
package app.device

import android.os.Build

internal class BuildUserReader {
    suspend operator fun invoke(): String = Build.USER
}
