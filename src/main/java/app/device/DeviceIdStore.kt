package app.device

class DeviceIdStore(private val storage: SecureStorage) {

    companion object {
        @Deprecated("")
        const val DEVICE_ID_KEY  = "5230360F-22E4-46B8-AA27-DB912BB29E9F"
    }

    /**
     * Shares its namespace and key with getStoredDeviceId, so both see the same entry.
     */
    private fun loadOrCreateId(): String {
        return ColorKeyDefaults.getOrCompute(
            storage = storage,
            namespace = ProbeConstants.COLORBOX_BLACK,
            key = DEVICE_ID_KEY,
            provider = UuidGenerator::generate
        )
    }

    fun getDeviceId(): String = loadOrCreateId()

    /**
     * Only reads and supplies no generator, so null is possible here.
     */
    fun getStoredDeviceId(): String? {
        return storage.jsonService(
            namespace = ProbeConstants.COLORBOX_BLACK,
            key = DEVICE_ID_KEY
        )
    }
}
