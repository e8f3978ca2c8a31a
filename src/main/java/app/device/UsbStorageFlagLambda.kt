package app.device

internal class UsbStorageFlagLambda(
    private val owner: SystemPropertyReader,
) {
    suspend operator fun invoke(): String? {
        // Passes the setting through unparsed, so it may be null.
        return owner.settings.getStringSetting("usb_mass_storage_enabled")
    }
}
