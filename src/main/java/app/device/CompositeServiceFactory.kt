/*
 * Koin factory that resolves a SettingsReader, then a ConstraintResolver, from the calling scope
 * and builds a new EvaluatorSettings from them on each call.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CompositeServiceFactory : Function2<Scope, ParametersHolder, EvaluatorSettings> {

	override fun invoke(scope: Scope, parameters: ParametersHolder): EvaluatorSettings {

		val settings = scope.get<SettingsReader>()
		val constraints = scope.get<ConstraintResolver>()
		return EvaluatorSettings(settings, constraints)
	}
}
