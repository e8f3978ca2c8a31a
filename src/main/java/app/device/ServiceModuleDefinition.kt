/*
 * Resolves thirteen dependencies from the Koin scope by class, each with no qualifier or
 * parameters, and passes them by position to the SecurityFacade constructor.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

// Koin single definition that builds the SecurityFacade from the scope's dependencies.
internal class ServiceModuleDefinition : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

    /**
     * The parameters holder is never read. Koin's get throws if a class has no definition, so the
     * facade is built only when all thirteen resolve.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // p1 is the Koin Scope receiver
        // p2 is the ParametersHolder

        return SecurityFacade(
            p1.get(AppDigestGenerator::class, null, null),
            p1.get(CryptoKeyStore::class, null, null),
            p1.get(DataResolver::class, null, null),
            p1.get(InAuthenticateService::class, null, null),
            p1.get(LogConfigManager::class, null, null),
            p1.get(MalwareScanner::class, null, null),
            p1.get(DeviceInfoCollector::class, null, null),
            p1.get(MLModelManager::class, null, null),
            p1.get(ResponseProcessor::class, null, null),
            p1.get(ConfigStore::class, null, null),
            p1.get(RootDetector::class, null, null),
            p1.get(JsonCodec::class, null, null),
            p1.get(SdkInitializer::class, null, null)
        )
    }
}
