/*
 * Keeps one device identifier in secure storage under a fixed key, with a random UUID generator
 * supplied for when none is stored.
 */
package app.device

class DeviceIdStore(private val storage: SecureStorage) {

    companion object {
        @Deprecated("")
        const val DEVICE_ID_KEY  = "5230360F-22E4-46B8-AA27-DB912BB29E9F"
    }

    private fun loadOrCreateId(): String {
        // The generator is passed as a function reference, so whether a UUID is actually made is
        // left to getOrCompute.
        return storage.getOrCompute(
            colorBox = ColorBox.COLORBOX_BLACK,
            key = DEVICE_ID_KEY,
            defaultValue = UuidGenerator::generate
        )
    }

    fun getDeviceId(): String = loadOrCreateId()

    /**
     * Reads the stored value without supplying the generator, so the result is nullable.
     */
    fun getStoredDeviceId(): String? {
        return storage.getEncryptedString(
            colorBox = ColorBox.COLORBOX_BLACK,
            key = DEVICE_ID_KEY
        )
    }
}
