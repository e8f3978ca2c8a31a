package app.device

@Suppress("unused")
internal class BooleanCheckCoroutine(private val value: Result<Any>) {
    suspend operator fun invoke(): Boolean {
        // A failed Result rethrows its exception here.
        val characteristic = CameraCharacteristicsValueGetter.getCharacteristic(
            CameraCharacteristicsWrap.toCameraCharacteristics(value.getOrThrow()),
            FlashInfoKeyProvider.flashInfoKey())
        // A null characteristic is treated as false.
        return characteristic as Boolean? ?: false
    }
}
