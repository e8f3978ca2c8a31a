package app.device

import org.koin.core.definition.BeanDefinition

internal object SingleOfBeanConfigurer : (BeanDefinition<BiometricAuthenticator2>) -> Unit {
    override fun invoke(definition: BeanDefinition<BiometricAuthenticator2>) {
        // This also registers the bean under BiometricAuthenticator4 and keeps the existing secondary types.
        definition.secondaryTypes = definition.secondaryTypes + BiometricAuthenticator4::class
    }
}
