/*
 * Builds a DeviceInfoCollector for Koin by resolving its seven dependencies from the scope in
 * constructor order; the parameters holder is ignored, so call-site arguments never reach the
 * collector.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceInfoCollectorFactory : (Scope, ParametersHolder) -> DeviceInfoCollector {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ) = DeviceInfoCollector(
        scope.get<Context>(),
        scope.get<DataResolver>(),
        scope.get<EmulatorDetector>(),
        scope.get<RomDetector>(),
        scope.get<RuntimeInfo>(),
        scope.get<SessionStore>(),
        scope.get<ConstraintResolver>()
    )
}
