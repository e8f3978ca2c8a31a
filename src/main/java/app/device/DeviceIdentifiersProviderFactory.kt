package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition building a [DeviceIdentifiersProvider] from the scope's dependencies. */
object DeviceIdentifiersProviderFactory : Function2<Scope, ParametersHolder, DeviceIdentifiersProvider> {
    /**
     * Arguments follow DeviceIdentifiersProvider's constructor order. Each scope.get throws if that type
     * has no Koin definition, and parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeviceIdentifiersProvider(
        scope.get(Context::class, null, null),
        scope.get(DeviceIdStore::class, null, null),
        scope.get(InstallIdStore::class, null, null),
        scope.get(SessionStore::class, null, null),
    )
}
