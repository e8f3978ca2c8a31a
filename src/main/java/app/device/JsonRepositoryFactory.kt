package app.device

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [JsonCodec] from the registered [Json].
 */
class JsonRepositoryFactory : Function2<Scope, ParametersHolder, JsonCodec> {
    /**
     * Json comes from the calling scope; Koin throws if none is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): JsonCodec =
        JsonCodec(scope.get<Json>())
}
