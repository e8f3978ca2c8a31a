package app.device

import org.koin.core.definition.BeanDefinition

private object SingleOfBeanConfigurer : (BeanDefinition<BiometricService>) -> Unit {
    override fun invoke(definition: BeanDefinition<BiometricService>) {
        // This also registers the bean under RandomUUID and keeps the existing secondary types.
        definition.secondaryTypes = definition.secondaryTypes + RandomUUID::class
    }
}
