package app.device

internal class AutoExposureLambda(private val input: Result<Any>) {
    suspend fun invoke(): Boolean {
        // A null reading counts as false; a failed input still throws.
        val value = CharacteristicReader.readCharacteristic(
            CameraCharacteristicsCast2.`asCameraCharacteristics`(this.input.getOrThrow()),
            AeLockAvailableKey.`aeLockAvailableKey`()
        ) as Boolean?
        return value ?: false
    }
}
