package app.device

/**
 * Suspend block that reports whether the app of [state] holds the mock location permission, as a string.
 *
 * @property state The owner whose context is checked.
 */
internal class SuspendQuery(
    private val state: AppLocationSettingsGate
) : suspend () -> String {
    /**
     * Retrieves the permission state as a string.
     *
     * @return The permission state converted by [BooleanStrings.toUpperBoolString].
     */
    override suspend fun invoke() = BooleanStrings.toUpperBoolString(
        state.appContext.packageManager.hasPermission(
            android.Manifest.permission.ACCESS_MOCK_LOCATION,
            state.appContext.packageName
        )
    )
}
