/*
 * Runs the owning facade's config refresh with false and returns its request, if any.
 */
package app.device

internal class PollLauncher(private val owner: SecurityFacade) {

    suspend fun run(): ApiRequest? {
        return owner.refreshConfig(false)
    }
}
