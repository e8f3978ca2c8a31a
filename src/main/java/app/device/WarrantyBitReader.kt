/*
 * Reads the boot warranty bit property as an Int, returning 0 when it is absent or empty.
 */
package app.device

internal class WarrantyBitReader(private val propertyReader: SystemPropertyReader) {
    suspend fun read(): Int =
        propertyReader.readProperty("ro.boot.warranty_bit")?.toInt() ?: 0
}
