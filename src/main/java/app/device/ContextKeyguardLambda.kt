/*
 * Reports whether the device keyguard is secured by turning KeyguardManager.isKeyguardSecure into
 * a string with BooleanStrings.toBinaryString.
 */
package app.device

import android.app.KeyguardManager

internal class ContextKeyguardLambda(
    private val context: AppContextProcessor
) : suspend () -> String {
    override suspend fun invoke(): String {
        // The cast throws if the service lookup returns null or another type.
        val keyguardManager = PermissionChecker.getSystemService(
            context.appContext, KeyguardManager::class
        ) as KeyguardManager
        return BooleanStrings.toBinaryString(keyguardManager.isKeyguardSecure)
    }
}
