/*
 * Koin factory that builds a SessionStore from the GreyColorBoxStorage resolved in the scope; the
 * ParametersHolder argument is never read.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [SessionStore].
 */
object SessionStoreDefinition : (Scope, ParametersHolder) -> SessionStore {
    override fun invoke(p1: Scope, p2: ParametersHolder): SessionStore {
        val storage = p1.get<app.device.GreyColorBoxStorage>()
        return SessionStore(storage)
    }
}
