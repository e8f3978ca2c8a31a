/*
 * Suspends to read and return the string held in the provider's settings.
 */
package app.device

internal class ProviderQueryTask(private val provider: ProviderReader) {
    suspend operator fun invoke(): String = provider.settings.readString()
}
