/*
 * Koin definition callback that also registers a KeyStoreManager bean under the CryptoKeyStore
 * type.
 */
package app.device

import org.koin.core.definition.BeanDefinition

internal object SecondaryTypeBinder : (BeanDefinition<KeyStoreManager>) -> Unit {
    override fun invoke(definition: BeanDefinition<KeyStoreManager>) {
        // Appends to the existing secondary types instead of replacing them.
        definition.secondaryTypes = definition.secondaryTypes + CryptoKeyStore::class
    }
}
