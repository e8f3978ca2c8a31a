package app.device

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory6 : Lambda<MalwareScanner>(2), Function2<Scope, ParametersHolder, MalwareScanner> {

    /**
     * Each argument is resolved from the Koin scope by type. params goes unused, and a missing
     * definition makes get() throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MalwareScanner {
        return MalwareScanner(
            appContext = scope.get(),
            deviceUtil = scope.get(),
            jsonUtil = scope.get(),
            basePrefsStore = scope.get(),
            secureStore = scope.get()
        )
    }
}
