package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition building a [DeviceIdProvider2] from the scope's dependencies. */
object ServiceFactory4 : Function2<Scope, ParametersHolder, DeviceIdProvider2> {
    /**
     * Arguments follow DeviceIdProvider2's constructor order. Each scope.get throws if that type
     * has no Koin definition, and parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeviceIdProvider2(
        scope.get(Context::class, null, null),
        scope.get(DeviceIdStore::class, null, null),
        scope.get(InstallIdStore::class, null, null),
        scope.get(SessionStore::class, null, null),
    )
}
