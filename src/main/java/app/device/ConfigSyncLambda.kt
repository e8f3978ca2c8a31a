/*
 * Builds a device-registration request by starting three async tasks in the caller's scope, for
 * the RSA token, the identifier map and the init parameters, then passing their results to
 * registerDevice.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ConfigSyncLambda(private val securityFacade: SecurityFacade) {
	suspend operator fun invoke(scope: CoroutineScope): ApiRequest {
		val token = scope.async { RsaPublicKeyLambda(securityFacade).invoke(this) }
		val deviceIDs = scope.async { IdentifierMapLambda(securityFacade).invoke(this) }
		val inMobileConfig = scope.async { securityFacade.stateManager.getInitParams() }
		val requestFactory = securityFacade.requestFactory

		// The config is awaited first, then the token, then the identifiers.
		val accountId = inMobileConfig.await().accountID

		return requestFactory.registerDevice(
			token.await(),
			accountId,
			deviceIDs.await(),
		)
	}
}
