/*
 * Supplies a Koin factory that ignores its scope and parameters and returns
 * MMEController.getInstance().
 */
package app.device

import com.belnevio.MMEController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MMEControllerProvider : Function2<Scope, ParametersHolder, MMEController>
{
  override fun invoke(scope: Scope, parameters: ParametersHolder): MMEController = MMEController.getInstance()
}
