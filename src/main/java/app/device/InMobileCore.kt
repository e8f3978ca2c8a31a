/*
 * Holds process-wide SDK state: a Koin container built once from an Android Context, a set of log
 * extenders, and a shared coroutine scope. initialize must run before any lookup. It starts Koin,
 * passes the ModuleRegistry definitions to the container's DataResolver, and collects the
 * registry's log factories. Once both steps succeed it marks itself done, so later calls return at
 * once. getService resolves right away, while get defers the lookup.
 */
package app.device

import android.content.Context
import com.belnevio.InMobileFailedException
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.koinApplication
import org.koin.mp.KoinPlatformTools

public object InMobileCore {
    val scope: CoroutineScope
    private var koinApplication: KoinApplication? = null
    private val logExtensions = mutableSetOf<LogExtender<*>>()
    private var initialized = false

    init {
        val handler = LoggingExceptionHandler(CoroutineExceptionHandler)
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope
        // itself.
        scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + handler)
    }

    /**
     * Initializes the services required for InMobile SDK.
     */
    public fun initialize(context: Context): InMobileCore {
        try {
            // initialized is set only after both steps succeed. If registerExtensions throws, the
            // flag stays false and a later call retries, while startKoin keeps the Koin app that
            // was already built.
            if (!initialized) {
                startKoin(context)
                registerExtensions()
                initialized = true
            }
        } catch (e: Exception) {
            throw e.toInMobileException()
        }
        return this
    }

    private fun getKoinInstance(): Koin {
        // A null application means initialize has not yet built the container, so every resolution
        // path fails here.
        return koinApplication?.koin ?: throw InMobileFailedException(
            "The InMobile SDK has not been initialized. An Android Context " +
                "must be provided to an InMobile entrypoint (MME, MMEController, etc) before " +
                "attempting this operation."
        )
    }

    private fun startKoin(context: Context) {
        if (koinApplication == null) {
            koinApplication = koinApplication(KoinSetup(context))
        }
    }

    private fun registerExtensions() {
        getKoinInstance().apply {
            scopeRegistry.rootScope.get<DataResolver>().registerProviders(
                ModuleRegistry.getDefinitions(this)
            )
            // These extenders are what findExtensionsForLogProvider later searches.
            logExtensions.addAll(ModuleRegistry.getFactories(this))
        }
    }

    internal fun getScope(): CoroutineScope = scope

    public fun <T : Any> getService(kClass: KClass<T>): T {
        return getKoinInstance().get(kClass)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T : AbstractLogProvider> findExtensionsForLogProvider(provider: T): Collection<LogExtender<T>> {
        // Matches on the exact runtime class of provider, so an extender registered for a
        // supertype is not returned for a subclass instance. The unchecked cast relies on that
        // match.
        return logExtensions.filter { ext ->
            ext.extendsProvider == provider::class
        }.map { ext -> ext as LogExtender<T> }
    }

    // Resolves the dependency from the Koin container on first access.
    public fun <T : Any> get(
        kClass: KClass<T>,
        qualifier: Qualifier? = null,
        mode: LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode(),
        parameters: ParametersDefinition? = null
    ): Lazy<T> {
        // Because the lookup sits inside the lazy block, a missing initialization surfaces as
        // InMobileFailedException on the first read of the value, not at this call.
        return lazy(mode) { getKoinInstance().get<T>(kClass, qualifier, parameters) }
    }
}
