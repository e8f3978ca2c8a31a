/*
 * A suspend function object that always returns the fixed platform name "Android" without
 * suspending.
 */
package app.device

internal class PlatformNameLambda :
    suspend () -> String {
    override suspend operator fun invoke(): String =
        "Android"
}
