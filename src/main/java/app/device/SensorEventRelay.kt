/*
 * Forwards accelerometer and gyroscope readings to a RunningStats callback as x, y, z triples.
 * Other sensor types and accuracy changes are ignored.
 */
package app.device

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class SensorEventRelay (private val callback: RunningStats) :
    SensorEventListener {
    /**
     * Accuracy changes are deliberately left unhandled.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {


        // Catching Throwable means a failure is only logged and does not escape into the sensor
        // framework. Such a failure could be an events array shorter than three values or an
        // exception thrown by the callback.
        try {
            // Accelerometer values go to addSample and gyroscope values go to addSecondSample,
            // which keeps the two streams apart within one callback.
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {

                    callback.addSample(
                        event.values[0],
                        event.values[1],
                        event.values[2]
                    )

                }

                Sensor.TYPE_GYROSCOPE -> {
                    // Triggered when the sensor detects changes in the rotational movement
                    // of the device
                    callback.addSecondSample(
                        event.values[0],
                        event.values[1],
                        event.values[2]
                    )
                }
            }
        }
        catch (error:Throwable) {
            Logger.logError("Failed to process Sensor event", error)
        }
    }

}
