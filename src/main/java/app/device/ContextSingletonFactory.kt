package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single definition that builds a KeyStoreManager from the scope's Context. */
class ContextSingletonFactory : (Scope, ParametersHolder) -> KeyStoreManager {
	override fun invoke(scope: Scope, parameters: ParametersHolder): KeyStoreManager {
		// Throws if the scope cannot resolve a Context; the passed parameters are never used.
		val context = scope.get<Context>()
		return KeyStoreManager(context)
	}
}
