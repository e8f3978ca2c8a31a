/*
 * Logs a warning with the incomplete-check result and returns false for every input.
 */
package app.device

internal object FridaDetectionLogger : (ColorBoxConstants) -> Boolean {
    override fun invoke(
        result: ColorBoxConstants)
    : Boolean {
        PayloadRegistry.logWarning("Frida detection could not be completed due to: $result")
        return false
    }

}
