/*
 * Koin factory that takes the Context from the calling scope and wraps it in a new
 * DisplayMetricsProvider on every call, ignoring any parameters.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextModuleFactory : Function2<Scope, ParametersHolder, DisplayMetricsProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DisplayMetricsProvider {
        val context: Context = p1.get()
        return DisplayMetricsProvider(context)
    }
}
