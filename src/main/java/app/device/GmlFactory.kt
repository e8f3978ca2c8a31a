package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GmlFactory : (Scope, ParametersHolder) -> Any? {
    /**
     * Both dependencies come from the calling scope, and the holder parameters are ignored.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any? {
        return AppContextAction(
            appContext = scope.get(Context::class),
            evaluator = scope.get(ConstraintResolver::class)
        )
    }
}
