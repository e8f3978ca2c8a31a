package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopeSingleFactory : Function2<Scope, ParametersHolder, SecureStorage> {
    /**
     * Parameters are ignored; the constructor arguments are resolved from the scope.
     */
    override operator fun invoke(single: Scope, parameters: ParametersHolder): SecureStorage =
        SecureStorage(single.get(), single.get())
}
