/*
 * Builds ApiRequests around the SecurityFacade that the given Koin scope resolves without a
 * qualifier.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun resolveSingleFactory(scope: Scope, params: ParametersHolder): ApiRequests {
        val facade = scope.get<SecurityFacade>(SecurityFacade::class, null, null)
        return ApiRequests(facade)
    }
