package app.device

internal class AutoReplaceTask(
    private val host: Preferences
) {
    /**
     * Reads the "auto_replace" String setting again on every call.
     */
    suspend operator fun invoke(): String? {
        return host.getSettings().read<String>("auto_replace")
    }
}
