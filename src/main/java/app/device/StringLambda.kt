/*
 * Suspending function object that always returns the string it was built with.
 */
package app.device

internal class StringLambda(
    private val value: String
) : suspend () -> String {
    override suspend fun invoke(): String = value
}
