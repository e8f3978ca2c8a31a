/*
 * Koin definition function that builds a DeviceLogExtender from a Context and a SettingsReader
 * resolved in the given scope; the parameters holder is not used.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BiometricServiceDefinition : Function2<Scope, ParametersHolder, DeviceLogExtender> {
    override fun invoke(scope: Scope, holder: ParametersHolder): DeviceLogExtender {
        // Both lookups are unqualified, and Koin's get throws if either type has no definition.
        val context = scope.get(Context::class, null, null) as Context
        val settingsReader = scope.get(SettingsReader::class, null, null) as SettingsReader
        return DeviceLogExtender(context, settingsReader)
    }
}
