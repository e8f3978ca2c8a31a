/*
 * Builds an InstructionSyncTask for dependency injection, resolving Context, DataResolver and
 * ConstraintResolver from the scope in constructor order; supplied parameters are unused.
 */
package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

class InstructionSyncTaskFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        InstructionSyncTask(
            scope.get<Context>(),
            scope.get<DataResolver>(),
            scope.get<ConstraintResolver>())
}
