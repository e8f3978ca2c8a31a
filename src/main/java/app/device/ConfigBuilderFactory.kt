/*
 * Builds a ConfigBuilder for Koin by resolving the JsonCodec from the given scope; the passed
 * parameters are ignored.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConfigBuilderFactory : Function2<Scope, ParametersHolder, ConfigBuilder> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ConfigBuilder = ConfigBuilder(
        scope.get(JsonCodec::class, null, null),
    )
}
