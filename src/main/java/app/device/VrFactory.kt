package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates an [EmulatorDetector] from the scope's [Context].
 */
class VrFactory : (Scope, ParametersHolder) -> EmulatorDetector {
    /**
     * Parameters are ignored; Context must be registered in the scope, or get throws.
     */
    override fun invoke(s: Scope, p: ParametersHolder): EmulatorDetector {
        return EmulatorDetector(s.get(Context::class))
    }

}
