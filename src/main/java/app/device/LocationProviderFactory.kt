/*
 * Koin definition that builds a LocationProvider from the Context and ConstraintResolver resolved
 * in the given scope, ignoring the parameters holder.
 */
package app.device

import android.content.Context

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocationProviderFactory : (Scope, ParametersHolder) -> LocationProvider {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): LocationProvider {
        val nativeContext: Context = p1.get()
        val constraintResolver: ConstraintResolver = p1.get()
        val locationProvider = LocationProvider(nativeContext, constraintResolver)
        return locationProvider
    }
}
