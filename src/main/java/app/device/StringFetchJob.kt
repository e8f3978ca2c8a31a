/*
 * Returns the result value held by a BiometricResult, which may be null.
 */
package app.device

internal class StringFetchJob(private val source: BiometricResult) {
    suspend fun runStringFetch(): String? = source.result
}
