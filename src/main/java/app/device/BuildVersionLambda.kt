/*
 * Returns the device's incremental build string from a suspending call.
 */
package app.device

import android.os.Build

internal class BuildVersionLambda {
	suspend operator fun invoke(): String = Build.VERSION.INCREMENTAL
}
