/*
 * Reports the fingerprintSetChanged value as a string, or null when the source has none.
 */
package app.device

internal class ConnectionFlagLambda(private val source: AuthEventInfo) {

    suspend operator fun invoke(): String? {
        return source.fingerprintSetChanged?.toString()
    }
}
