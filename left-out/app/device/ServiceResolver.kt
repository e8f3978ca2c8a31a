package app.device

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServiceResolver : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    private fun execute(i: Int, vararg os: Any?): Any? {
        when (i % (0x8ee9e25f.toInt() xor DispatchKey.value())) {
            3 -> {
                val scope = os[0] as Scope
                // MalwareScanner is resolved from the Koin scope on every call, with no qualifier
                // or parameters; Koin throws if it has no definition.
                return scope.get<MalwareScanner>(MalwareScanner::class, null, null)
                    .getScanState()
            }
            4 -> return invoke(os[0] as Scope, os[1] as ParametersHolder)
        }
        return null
    }

    override fun invoke(o1: Any?, o2: Any?): Any? =
        execute(26638, o1, o2)

    /**
     * The parameters are passed along but not used to resolve the service.
     */
    fun invoke(scope: Scope, params: ParametersHolder): ServiceHolder =
        execute(104223, scope, params) as ServiceHolder

    fun dispatch(op: Int, vararg args: Any?): Any? = execute(op, *args)

    companion object {
        @JvmField
        val INSTANCE = ServiceResolver()
    }
}
