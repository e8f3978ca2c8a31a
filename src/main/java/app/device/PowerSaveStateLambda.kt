/*
 * A suspendable check that returns PowerManager's current power save mode flag on each call.
 */
package app.device

import android.os.PowerManager

internal class PowerSaveStateLambda(
    private val powerManager: PowerManager
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = powerManager.isPowerSaveMode
}
