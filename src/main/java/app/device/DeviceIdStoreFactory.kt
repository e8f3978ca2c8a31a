/*
 * Koin factory that builds a DeviceIdStore from the scope's unqualified SecureStorage and ignores
 * any definition parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceIdStoreFactory : Function2<Scope, ParametersHolder, DeviceIdStore> {

    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceIdStore {
        var token = p1.get<SecureStorage>(SecureStorage::class, null, null)
        return DeviceIdStore(storage = token)
    }
}
