package app.device

import android.os.PowerManager

/**
 * Suspendable wrapper that returns the result of [InteractiveCheck.isInteractive2]
 * for the given [PowerManager].
 */
internal class PowerSaveCheckLambda(private val powerManager: PowerManager) {
    /**
     * The operator lets an instance be called as a function. The result comes straight from
     * isInteractive2.
     */
    suspend operator fun invoke(): Boolean = InteractiveCheck.isInteractive2(powerManager)
}
