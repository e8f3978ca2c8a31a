package app.device

internal class RsaKeyChecker(private val keyManager: SdkInitializer) {
    suspend fun check(): Boolean {
        val result = runCatching {
            keyManager.disclosureService.getRsaKey()
        }
        // An unreadable key is deleted and recreated, and the result then reports true.
        if (result.isFailure) {
            keyManager.disclosureService.deleteRsaKey()
            keyManager.disclosureService.createRsaKey()
        }
        return result.isFailure
    }
}
