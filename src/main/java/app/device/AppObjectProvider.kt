/*
 * Asks the facade's verification service to generate a message-digest app object request.
 */
package app.device

internal class AppObjectProvider(private val provider: SecurityFacade) {
    suspend fun runStateManager(): ApiRequest {
        return provider.appVerificationService.generateAndroidMessageDigestAppObj()
    }
}
