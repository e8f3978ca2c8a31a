/*
 * Koin definition factory that ignores scope and parameters and always returns the wrapped
 * context's application context.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class AppContextFactory(private val context: Context) : Function2<Scope, ParametersHolder, Context> {

	override fun invoke(scope: Scope, parameters: ParametersHolder): Context = context.applicationContext
}
