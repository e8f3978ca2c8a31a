package app.device

import org.koin.core.definition.BeanDefinition

internal object SingleOfBeanConfigurer : (BeanDefinition<BiometricServiceImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<BiometricServiceImpl>) {
        // This also registers the bean under BiometricService and keeps the existing secondary types.
        definition.secondaryTypes = definition.secondaryTypes + BiometricService::class
    }
}
