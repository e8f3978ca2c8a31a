package app.device

/**
 * Reads the boolean state of the [TelemetryManager]'s state manager.
 */
internal class BooleanCheckLambda constructor(private val connectionManager: TelemetryManager) {

    /**
     * State is read on every call, not captured when this object is built.
     */
    operator fun invoke(): Boolean = connectionManager.stateManager.isInitialized()

}
