/*
 * Returns the second value of the cellTowerLatLongKey datum, or null.
 */
package app.device

class SimSlotFetcher(private val source: DatumResolver) {
    suspend operator fun invoke() = source.findDatum(DataKeys.cellTowerLatLongKey)?.second
}
