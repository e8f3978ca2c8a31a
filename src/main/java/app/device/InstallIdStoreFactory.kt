/*
 * Koin definition that builds an InstallIdStore from the BlackColorStorage resolved in the scope,
 * ignoring the parameters.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class InstallIdStoreFactory : Function2<Scope, ParametersHolder, InstallIdStore> {
  public override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): InstallIdStore {
    return InstallIdStore(
      scope.get<BlackColorStorage>(BlackColorStorage::class, null, null),
    )
  }
}
