/*
 * Builds a ResponseProcessor for Koin by pulling its eight dependencies from the given scope. The
 * passed parameters are ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Response processor factory config.
 */
internal class ResponseProcessorFactory : Function2<Scope, ParametersHolder, ResponseProcessor> {
    override fun invoke(scope: Scope, params: ParametersHolder): ResponseProcessor {
        // Argument order must follow the ResponseProcessor constructor. Each get fails if its type
        // has no definition in the scope.
        return ResponseProcessor(
            scope.get<CryptoKeyStore>(),
            scope.get<DataResolver>(),
            scope.get<DeviceInfoCollector>(),
            scope.get<SecurityWorker>(),
            scope.get<ConfigStore>(),
            scope.get<JsonCodec>(),
            scope.get<SecureStorage>(),
            scope.get<SessionStore>(),
        )
    }
}
