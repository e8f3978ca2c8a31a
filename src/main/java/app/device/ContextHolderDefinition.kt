package app.device

import android.content.Context

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContextHolderDefinition : Function2<Scope, ParametersHolder, TelephonyInfoCollector> {
  /**
   * The Context is resolved from the Koin scope with no qualifier and no parameters, then wrapped
   * in a new TelephonyInfoCollector, the telephony log extender.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): TelephonyInfoCollector {
    return TelephonyInfoCollector(
      p1.get(
        Context::class,
        null as Qualifier?,
        null as Function0<ParametersHolder>?
      )
    )
  }
}
