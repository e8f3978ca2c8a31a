/*
 * Koin definition that builds BiometricServiceImpl from a Context, a GreyColorBoxStorage and a
 * CoroutineScope resolved in the calling scope. The ParametersHolder is ignored, and an
 * unregistered dependency makes scope.get fail.
 */
package app.device

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BiometricServiceImplFactory : Function2<Scope, ParametersHolder, BiometricServiceImpl> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): BiometricServiceImpl {
        return BiometricServiceImpl(
            appContext = scope.get<Context>(),
            greyBox = scope.get<GreyColorBoxStorage>(),
            scope = scope.get<CoroutineScope>()
        )
    }

}
