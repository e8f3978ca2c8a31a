/*
 * Koin factory that builds a SettingsReader around the scope's ContentResolver and ignores any
 * passed parameters.
 */
package app.device

import android.content.ContentResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContentResolverFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any? {
        return SettingsReader(contentResolver = scope.get<ContentResolver>())
    }
}
