package app.device

internal class CharacteristicsLambda(private val input: Result<Any>) {
    suspend fun invoke(): String {
        // A failed input rethrows here; a null or unmatched value yields Unspecified.
        val value = CameraCharacteristicsGetter2.getCharacteristic(
            CameraCharacteristicsCaster.`asCameraCharacteristics`(this.input.getOrThrow()),
            LensFacingKey.`lensFacingKey`()
        ) as Int?
        if (value == 0) return "Front"
        if (value == 1) return "Back"
        return "Unspecified"
    }
}
