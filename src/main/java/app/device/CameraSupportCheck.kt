/*
 * Returns the hasDst flag of the TimezoneInfo held by a SafeLazy.
 */
package app.device

internal class CameraSupportCheck(
    private val availabilityState: SafeLazy<TimezoneInfo>,
) {
    suspend fun check(): Boolean = availabilityState.value.hasDst
}
