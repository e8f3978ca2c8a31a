/*
 * Pairs a DataProvider with a Mutex created for each registration.
 */
package app.device

import kotlinx.coroutines.sync.Mutex

data class ProviderRegistration(
    val provider: DataProvider
) {
    /**
     * Declared in the body, so the generated equals and hashCode compare only provider.
     */
    val mutex = Mutex()
}
