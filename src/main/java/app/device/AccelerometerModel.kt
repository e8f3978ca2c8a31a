package app.device

/**
 * Accelerometer model data against total acceleration and if moving.
 *
 * @param totalAcceleration - total acceleration value.
 * @param isMoving - moving value.
 */

data class AccelerometerModel(
    val totalAcceleration: String,
    val isMoving: String
)
