/*
 * Lazily creates the owner's SessionHolder on the first call and seeds its retries from the
 * owner's score, then returns that same stored holder on every later call.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

internal class CreateSessionLambda(private val owner: EmulatorDetector) {
    suspend operator fun invoke(scope: CoroutineScope): SessionHolder {
        if (EmulatorDetector.getListener(owner) == null) {
            EmulatorDetector.setListener(owner, SessionHolder())
            EmulatorDetector.getListener(owner)?.setRetries(EmulatorDetector.getScore(owner))
        }
        return EmulatorDetector.getListener(owner)!!
    }
}
