package app.device

/** Reads the accelerometer_rotation system setting as stored; null when it is not set. */
internal class AccelerometerRotationReader(private val host: EvaluatorSettings) {
    suspend fun gather(): String? = host.settings.getStringSetting("accelerometer_rotation")
}
