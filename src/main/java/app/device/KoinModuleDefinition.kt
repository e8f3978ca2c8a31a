/*
 * Registers five singleton bindings into a Koin Module, matching the (Module) -> Unit shape of a
 * module body. invoke hands the module to dispatch, whose branch 4 performs the registrations one
 * after another, each pairing a definition object with the type it builds. Branch 3 calls invoke,
 * so it only re-enters the same path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

internal object KoinModuleDefinition : Function1<Module, Unit> {
    /** Switches between virtualized method bodies. */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x8ee9e25f.toInt() xor RandomIntSource.nextInt())) {
        3 -> {
            invoke(args[0] as Module)
        }
        4 -> {

            // Each of the five bindings below follows the same steps. It builds a root-scope
            // singleton with no qualifier and no secondary types, then indexes it by its primary
            // type, queues it for eager creation if the module asks for that, and finally applies
            // its options.
            val module = args[0] as Module

            // Koin calls this definition to build the DeviceLogExtender instance; the pairing of
            // each definition object with its bound type is set only by these lines.
            val logExtenderDefinition = BiometricServiceDefinition()
            val logExtenderKind = Kind.Singleton
            val logExtenderSecondaryTypes = emptyList<KClass<*>>()
            // Arguments in order: scope qualifier (root, so the singleton lives as long as the
            // Koin application), primary type, qualifier, definition, kind and secondary types.
            // With a null qualifier and no secondary types, the instance resolves only when asked
            // for exactly DeviceLogExtender.
            val logExtenderBean = BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                DeviceLogExtender::class,
                null,
                logExtenderDefinition,
                logExtenderKind,
                logExtenderSecondaryTypes
            )
            // A SingleInstanceFactory creates its instance once, on first request, and keeps
            // returning that same object.
            val logExtenderFactory = SingleInstanceFactory<DeviceLogExtender>(logExtenderBean)
            // Maps the key built from the type, the null qualifier and the root scope to this
            // factory; later lookups of DeviceLogExtender go through that key.
            module.indexPrimaryType(logExtenderFactory)
            // _createdAtStart holds the module-level createdAtStart flag; when set, the factory is
            // queued so Koin builds the instance at startup instead of on first lookup.
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(logExtenderFactory)
            }
            // A null options block leaves the bean definition as built above.
            KoinDefinition(module, logExtenderFactory).onOptions(null)

            // Unlike the other four bindings, this one passes SingleOfBeanConfigurer as its
            // options block, so that object's code can change the BiometricServiceImpl definition
            // after registration.
            val authenticatorOptions = SingleOfBeanConfigurer
            val authenticatorDefinition = BiometricServiceImplFactory()
            val authenticatorKind = Kind.Singleton
            val authenticatorSecondaryTypes = emptyList<KClass<*>>()
            val authenticatorBean = BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                BiometricServiceImpl::class,
                null,
                authenticatorDefinition,
                authenticatorKind,
                authenticatorSecondaryTypes
            )
            val authenticatorFactory =
                SingleInstanceFactory<BiometricServiceImpl>(authenticatorBean)
            module.indexPrimaryType(authenticatorFactory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(authenticatorFactory)
            }
            // The cast gives the object the nullable configuration-lambda type that onOptions
            // accepts.
            KoinDefinition(module, authenticatorFactory).onOptions(
                authenticatorOptions as Function1<BeanDefinition<*>, Unit>?
            )

            val tokenCollectorDefinition = TokenCollectorFactory()
            val tokenCollectorKind = Kind.Singleton
            val tokenCollectorSecondaryTypes = emptyList<KClass<*>>()
            val tokenCollectorBean = BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                TokenCollector::class,
                null,
                tokenCollectorDefinition,
                tokenCollectorKind,
                tokenCollectorSecondaryTypes
            )
            val tokenCollectorFactory =
                SingleInstanceFactory<TokenCollector>(tokenCollectorBean)
            module.indexPrimaryType(tokenCollectorFactory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(tokenCollectorFactory)
            }
            KoinDefinition(module, tokenCollectorFactory).onOptions(null)

            val telephonyDefinition = ContextHolderDefinition()
            val telephonyKind = Kind.Singleton
            val telephonySecondaryTypes = emptyList<KClass<*>>()
            val telephonyBean = BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                TelephonyInfoCollector::class,
                null,
                telephonyDefinition,
                telephonyKind,
                telephonySecondaryTypes
            )
            val telephonyFactory =
                SingleInstanceFactory<TelephonyInfoCollector>(telephonyBean)
            module.indexPrimaryType(telephonyFactory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(telephonyFactory)
            }
            KoinDefinition(module, telephonyFactory).onOptions(null)

            val locationCellDefinition = WrapperDefinition()
            val locationCellKind = Kind.Singleton
            val locationCellSecondaryTypes = emptyList<KClass<*>>()
            val locationCellBean = BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                CellLocationCollector::class,
                null,
                locationCellDefinition,
                locationCellKind,
                locationCellSecondaryTypes
            )
            val locationCellFactory =
                SingleInstanceFactory<CellLocationCollector>(locationCellBean)
            module.indexPrimaryType(locationCellFactory)
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(locationCellFactory)
            }
            KoinDefinition(module, locationCellFactory).onOptions(null)
            // dispatch yields null here; invoke discards it, so the module function still returns
            // Unit.
            null
        }
        else -> null
    }

    /**
     * Called with the module under construction; all registration runs through dispatch.
     */
    override fun invoke(p1: Module) {
        dispatch(63694, p1)
    }
}
