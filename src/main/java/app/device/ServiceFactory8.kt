package app.device

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory8 : Function2<Scope, ParametersHolder, BiometricAuthenticator2> {

    /**
     * Every dependency comes from the scope; parametersHolder is never read.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): BiometricAuthenticator2 {
        // scope.get throws if the scope has no definition for a requested type.
        return BiometricAuthenticator2(
            appContext = scope.get<Context>(),
            greyBox = scope.get<GreyColorBoxStorage>(),
            scope = scope.get<CoroutineScope>()
        )
    }

}
