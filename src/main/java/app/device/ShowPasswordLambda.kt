/*
 * Reads the show_password string setting through the owner's settings on each invoke.
 */
package app.device

internal class ShowPasswordLambda(private val owner: EvaluatorSettings) {
    suspend fun invoke(
    ): String? = owner.settings.getStringSetting("show_password")
}
