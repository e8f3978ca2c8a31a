package app.device

/** Parses a camera-id string into an Int. */
internal class CameraIdParserTask(private val camId: String?) {
    /**
     * Throws if camId is null or not a decimal integer.
     */
    suspend operator fun invoke(): Int = camId!!.toInt()
}
