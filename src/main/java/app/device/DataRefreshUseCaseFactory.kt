package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataRefreshUseCaseFactory : (Scope, ParametersHolder) -> DataRefreshUseCase {

    // Routes a call by its key to the matching member.
    private fun dispatchSingle(i: Int, vararg p: Any?): Any? =
        when (i % (DispatchKey.seed() xor 0x8ee9e25f.toInt())) {
            3 -> {
                val s = p[0] as Scope
                val pH = p[1] as ParametersHolder
                // DataResolver is resolved before Evaluator; Koin throws if either has no
                // definition. The parameters holder is not used.
                s.get<DataResolver>().let { dataManager ->
                    DataRefreshUseCase(dataManager, s.get<ConstraintResolver>())
                }
            }

            2 -> {
                val s = p[0] as Scope
                val pH = p[1] as ParametersHolder
                invoke(s, pH)
            }

            else -> null
        }

    /**
     * The cast throws if the key selects a branch returning null.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DataRefreshUseCase =
        dispatchSingle(28953, p1, p2) as DataRefreshUseCase

    fun dispatch(i: Int, vararg p: Any?): Any? =
        dispatchSingle(i, *p)
}
