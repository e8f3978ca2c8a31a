/*
 * Koin definition that builds a new SystemPropertyReader on each call from the scope's Context,
 * ConstraintResolver, RomDetector and SettingsReader. It ignores the passed parameters and fails
 * if any of these is unregistered.
 */
package app.device

import android.content.Context
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InAuthClientFactory : Function2<Scope, ParametersHolder, SystemPropertyReader> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SystemPropertyReader = SystemPropertyReader(
        appContext = scope.get<Context>(),
        evaluator = scope.get<ConstraintResolver>(),
        osInfoService = scope.get<RomDetector>(),
        settings = scope.get<SettingsReader>()
    )
}
