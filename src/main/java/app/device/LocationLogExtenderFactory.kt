/*
 * A Koin definition function that builds a LocationLogExtender from the scope's Context and
 * ignores the parameters it is passed.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocationLogExtenderFactory : Function2<Scope, ParametersHolder, LocationLogExtender> {
    override fun invoke(scope: Scope, holder: ParametersHolder): LocationLogExtender {
        // Resolution fails in Koin if the scope has no Context definition.
        val context: Context = scope.get(Context::class, null, null)
        return LocationLogExtender(context)
    }
}
