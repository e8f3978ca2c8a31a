package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopeSingleFactory : Function2<Scope, ParametersHolder, SecureStorageAdapter> {
    /**
     * Parameters are ignored; the constructor argument is resolved from the scope.
     */
    override operator fun invoke(single: Scope, parameters: ParametersHolder): SecureStorageAdapter =
        SecureStorageAdapter(single.get())
}
