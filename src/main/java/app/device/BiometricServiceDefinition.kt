package app.device

import android.content.Context
import app.device.receiver.BiometricService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BiometricServiceDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Context and SettingsReader resolve with no qualifier or parameters; a missing definition
        // makes the scope lookup throw.
        val context = scope.get(Context::class, null, null) as Context
        val settingsReader = scope.get(SettingsReader::class, null, null) as SettingsReader
        return BiometricService(context, settingsReader)
    }
}
