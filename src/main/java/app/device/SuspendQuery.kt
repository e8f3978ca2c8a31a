package app.device

/**
 * Suspend block that reports [PermissionChecker.hasPermission] for the context of [state] as a string.
 *
 * @property state The owner whose context is checked.
 */
internal class SuspendQuery(
    private val state: AppLocationSettingsGate
) : suspend () -> String {
    /**
     * Retrieves the permission state as a string.
     *
     * @return The permission state converted by [toUpperBoolString].
     */
    override suspend fun invoke() = PermissionChecker.hasPermission(state.appContext).toUpperBoolString()
}
