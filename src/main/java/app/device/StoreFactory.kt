/*
 * Koin-style definition function that builds a CameraRangeProbe from the scope's Context and
 * ConstraintResolver, ignoring params.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoreFactory: Function2<Scope, ParametersHolder, CameraRangeProbe> {
    override fun invoke(scope: Scope, params: ParametersHolder): CameraRangeProbe {
        // Each lookup fails if the scope cannot resolve that type.
        val ctx: Context = scope.get<Context>()
        val source = scope.get<ConstraintResolver>()
        return CameraRangeProbe(ctx, source)
    }
}
