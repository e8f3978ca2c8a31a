package app.device

import android.os.PowerManager

/**
 * Suspendable wrapper that returns [PowerManager.isInteractive]
 * for the given [PowerManager].
 */
internal class PowerSaveCheckLambda(private val powerManager: PowerManager) {
    /**
     * The operator lets an instance be called as a function. The result comes straight from
     * isInteractive.
     */
    suspend operator fun invoke(): Boolean = powerManager.isInteractive
}
