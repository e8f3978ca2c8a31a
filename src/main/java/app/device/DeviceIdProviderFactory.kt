/*
 * Builds a DeviceIdProvider for Koin from the Android Context and DataResolver resolved in the
 * given scope, ignoring any passed parameters.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceIdProviderFactory : Function2<Scope, ParametersHolder, DeviceIdProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceIdProvider {
        return DeviceIdProvider(
            scope.get<Context>(),
            scope.get<DataResolver>()
        )
    }
}
