/*
 * Answers two DataKeys identifiers by briefly sampling device sensors. provide chooses the sensor
 * types for each key. readSensors registers one relay for them, waits, then unregisters. provide
 * then reduces the collected RunningStats to a magnitude or a snapshot.
 */
package app.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay

internal class SensorSampler(private val appContext: Context) : DataProvider {
    companion object {
        val default = Logger

        private const val SAMPLE_DELAY_MS = 100L
        private const val LOWER_BOUND = 9.4
        private const val UPPER_BOUND = 10.2
    }

    override val providers: List<DataIdentifier<*>> = listOf<DataIdentifier<*>>(DataKeys.accelerometerSnapshotKey, DataKeys.gyroDataKey)

    /**
     * A magnitude of 9.8 gives flag text false. Both bounds are exclusive, so exactly 9.4 or 10.2
     * gives true. Other keys yield null.
     */
    override suspend fun provide(q: DataIdentifier<*>): Any? = when (q) {
        // The second value is true when the magnitude lies outside the expected range.
        DataKeys.accelerometerSnapshotKey -> readSensors(sensors = listOf(Sensor.TYPE_ACCELEROMETER))
            .magnitude()
            .let { AccelerometerModel(it.toString(), (!(it > LOWER_BOUND && it < UPPER_BOUND)).toString()) }

        DataKeys.gyroDataKey -> readSensors(
            sensors = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE)
        ).snapshot()

        else -> null
    }

    /**
     * Fills a fresh RunningStats with readings gathered during SAMPLE_DELAY_MS, 100 ms.
     */
    private suspend fun readSensors(sensors: List<Int>): RunningStats {
        val manager = ContextCompat.getSystemService(appContext, SensorManager::class.java) ?: error("SensorManager unavailable")
        return RunningStats().also {
            val handler = SensorEventRelay(it)
            try {
                sensors.forEach { sensorType ->
                    val sensor = manager.getDefaultSensor(sensorType)
                    manager.registerListener(handler, sensor, SensorManager.SENSOR_DELAY_GAME)
                }
                delay(SAMPLE_DELAY_MS)
            } finally {
                // Runs in finally, so the listeners are removed even when registration throws or
                // the delay is cancelled.
                manager.unregisterListener(handler)
            }
        }
    }
}
