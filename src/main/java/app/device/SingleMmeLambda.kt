/*
 * Supplies the shared MME from getInstance to a Koin definition.
 */
package app.device

import com.belnevio.MME
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that supplies the [MME] instance.
 */
internal object SingleMmeLambda : Lambda<MME>(2), (Scope, ParametersHolder) -> MME {
    /**
     * Scope and parameters are ignored; each resolve returns whatever getInstance gives.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MME {
        return MME.getInstance()
    }

}
