package app.device

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that creates an [AppDigestGenerator] from the scope's [EventFactory] and [Context].
 */
class CqFactory : (Scope, ParametersHolder) -> AppDigestGenerator {
    /**
     * Parameters are unused; EventFactory and Context must both be resolvable, or get throws.
     */
    override fun invoke(s: Scope, p: ParametersHolder): AppDigestGenerator {
        return AppDigestGenerator(s.get(EventFactory::class), s.get(Context::class))
    }
}
