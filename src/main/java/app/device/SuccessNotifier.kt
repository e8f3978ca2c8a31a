package app.device

class SuccessNotifier(private val notifier: BiometricAuthenticator2) {
    @Suppress("unused")
    suspend operator fun invoke() {
        // Each invocation passes the fixed SUCCESS label to appendEntry.
        notifier.appendEntry("SUCCESS")
    }
}
