/*
 * Registers a singleton KeyStoreManager definition in the root scope of the given Koin module,
 * created by ContextSingletonFactory, then hands it to SecondaryTypeBinder through onOptions. The
 * file-level suppression lets this code call Koin members that are not public outside that
 * library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

object KoinModuleInit : (Module) -> Unit {
    override fun invoke(module: Module) {
        val bean = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                KeyStoreManager::class,
                null,

                ContextSingletonFactory(),

                Kind.Singleton,
                emptyList()

            )
        )

        module.indexPrimaryType(bean)
        // Eager creation is queued only when the module was built with createdAtStart set.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(bean)
        }
        KoinDefinition(module, bean).onOptions(SecondaryTypeBinder)
    }
}
