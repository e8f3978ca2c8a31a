package app.device

import org.koin.core.definition.BeanDefinition

/**
 * Adds [CryptoKeyStore] to the secondary types of a definition.
 */
internal class SingleOfSecondaryTypesLambda : (BeanDefinition<KeyStoreCrypto>) -> Unit {
    override fun invoke(definition: BeanDefinition<KeyStoreCrypto>) {
        // Adds to the existing set, so secondary types already on the definition stay.
        definition.secondaryTypes = definition.secondaryTypes + CryptoKeyStore::class
    }

}
