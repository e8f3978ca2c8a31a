/*
 * Delegates to the provider's app verification service, which builds the message-digest ApiRequest
 * returned to the caller.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

class DigestAppObjectLambda(private val provider: SecurityFacade) : suspend (CoroutineScope) -> ApiRequest {
  override suspend operator fun invoke(p1: CoroutineScope): ApiRequest {
    return provider.appVerificationService.generateAndroidMessageDigestAppObj()
  }
}
