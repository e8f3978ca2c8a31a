/*
 * Suspending call that returns the default locale as a string.
 */
package app.device

import java.util.Locale

internal object LocaleSuspendLambda {
    suspend operator fun invoke(): String {
        return Locale.getDefault().toString()
    }
}
