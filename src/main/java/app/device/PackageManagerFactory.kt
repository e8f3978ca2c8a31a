/*
 * Matches the Koin definition signature. Each call ignores the scope and parameters and always
 * queries the application context, even when a narrower context was passed in.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Provides [PackageManager] from application context */
internal class PackageManagerFactory(private val context: Context) :
    (Scope, ParametersHolder) -> PackageManager {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): PackageManager =
        context.applicationContext.packageManager
}
