/*
 * Builds a CameraInfoRepository for Koin from three dependencies looked up in the given scope; the
 * parameter holder is not read.
 */
package app.device

import android.content.pm.PackageManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CameraInfoFactory : Function2<Scope, ParametersHolder, CameraInfoRepository> {
    override fun invoke(scope: Scope, holder: ParametersHolder): CameraInfoRepository {
        val contextProvider = scope.get<AppContextProvider>()
        val packageManager = scope.get<PackageManager>()
        val settingsProvider = scope.get<EncryptedStorage>()
        // Each lookup above throws if the scope has no matching definition.
        return CameraInfoRepository(contextProvider, packageManager, settingsProvider)
    }
}
