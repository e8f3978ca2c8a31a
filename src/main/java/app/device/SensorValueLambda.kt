/*
 * Returns the datum found under cellTowerIdKey as text, or null when findDatum finds none.
 */
package app.device

class SensorValueLambda(private val sensor: DatumResolver) : suspend () -> String? {
    override suspend fun invoke(): String? = sensor.findDatum(DataKeys.cellTowerIdKey)?.toString()
}
