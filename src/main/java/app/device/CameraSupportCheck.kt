package app.device

internal class CameraSupportCheck(
    private val availabilityState: StateFlowHolder<CameraSession>,
) {
    /**
     * Reads the held session on every call, so the result reflects current state.
     */
    suspend fun check(): Boolean = availabilityState.getValue().isDstEnabled()
}
