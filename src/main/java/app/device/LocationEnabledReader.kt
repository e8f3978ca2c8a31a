package app.device

internal class LocationEnabledReader(
    private val value: Result<Any>,
) {
    /**
     * A failed Result is rethrown; a missing characteristic reads as 0, so false.
     */
    suspend fun read(): Boolean {
        return (CameraCharacteristicsReader.getCharacteristic(value.getOrThrow().asCameraCharacteristics(), locationKey()) as Int? ?: 0) != 0
    }
}
