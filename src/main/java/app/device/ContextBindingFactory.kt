/*
 * Koin factory that builds a BluetoothChecker from two dependencies resolved from the scope and
 * ignores the passed parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextBindingFactory : (Scope, ParametersHolder) -> BluetoothChecker {
	override fun invoke(scope: Scope, params: ParametersHolder): BluetoothChecker =
		BluetoothChecker(scope.get(), scope.get())
}
