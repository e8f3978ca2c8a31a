/*
 * Builds an MLModelManager for Koin from the JsonCodec and SecureStorage resolved in the scope;
 * the ParametersHolder argument is ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [MLModelManager].
 */
object MLModelManagerDefinition : (Scope, ParametersHolder) -> MLModelManager {
    override fun invoke(p1: Scope, p2: ParametersHolder): MLModelManager {
        // Koin's get throws if either dependency is not registered in this scope.
        val jsonCodec = p1.get<JsonCodec>()
        val secureStorage = p1.get<SecureStorage>()
        return MLModelManager(jsonCodec, secureStorage)
    }
}
