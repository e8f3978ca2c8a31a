package app.device

class SuccessNotifier(private val notifier: BiometricServiceImpl) {
    @Suppress("unused")
    suspend operator fun invoke() {
        // Each invocation passes the fixed SUCCESS label to appendEntry.
        notifier.appendEntry("SUCCESS")
    }
}
