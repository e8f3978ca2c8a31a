/*
 * Returns the date string held by the given biometric result.
 */
package app.device

internal class RequestRunner(private val source: BiometricResult) {
    suspend fun invoke(): String = this.source.date
}
