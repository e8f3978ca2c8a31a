package app.device

import com.belnevio.MMEConstants
import org.koin.core.Koin
import org.koin.core.module.Module

/**
 * Central registry for the Koin modules and definitions of [KoinModules4], [KoinModules] and [KoinModules2].
 */
object ModuleRegistry {

    /**
     * Log tags of all three module groups, computed once.
     */
    private val logTags: Set<MMEConstants.Logs> =
        KoinModules4.getLogs() + KoinModules.logs + KoinModules2.logFilter()

    /**
     * Returns the Koin [Module] instances of [KoinModules4], [KoinModules] and [KoinModules2], in that order.
     *
     * @return A list of all Koin Modules to be loaded.
     */
    fun getModules(): List<Module> = listOf(
        KoinModules4.getModule(),
        KoinModules.module(),
        KoinModules2.module(),
    )

    /**
     * Returns the [DataProvider] definitions of [KoinModules4], [KoinModules] and [KoinModules2].
     *
     * @param scope The Koin [Koin] instance.
     * @return A list of [DataProvider] instances.
     */
    fun getDefinitions(scope: Koin): List<DataProvider> = listOf(
        KoinModules4.getDependencies(scope),
        KoinModules.rootServices(scope),
        KoinModules2.featureList(scope),
    ).flatten()

    /**
     * Returns the [LogExtender] factories of [KoinModules] and [KoinModules2].
     *
     * @param scope The Koin [Koin] instance.
     * @return A list of [LogExtender] instances.
     */
    fun getFactories(scope: Koin): List<LogExtender<*>> =KoinModules.scopedServices(scope) + KoinModules2.scopedServices(scope)

    /**
     * Returns the set of log tags of all module groups.
     *
     * @return The set of log tags.
     */
    fun getLogTags(): Set<MMEConstants.Logs> = logTags

    /**
     * Flag exposed to callers; always true.
     */
    val enabled: Boolean = true
}
