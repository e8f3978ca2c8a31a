package app.device

/**
 * The shared list of planted log entries (trees) that [JournalLogger] fans out to, with the
 * shortcuts the SDK logs through. With nothing planted, every call does nothing.
 */
object PayloadRegistry {
    private val registry: MutableList<ConfigEntry> = ArrayList()

    fun getRegistry(): MutableList<ConfigEntry> = registry

    /** Runs at SDK start: entries planted before are dropped. */
    fun reset() {
        registry.clear()
    }

    fun log(priority: Int, tag: String?, message: String?) {
        for (tree in registry) tree.log(priority, tag, message)
    }

    /** The message goes first, then the throwable if present, as [JournalLogger] does. */
    fun warn(message: String, t: Throwable? = null) {
        for (tree in registry) {
            tree.w(message)
            if (t != null) tree.w(t)
        }
    }

    fun error(message: String, t: Throwable? = null) {
        for (tree in registry) {
            tree.e(message)
            if (t != null) tree.e(t)
        }
    }

    fun logWarning(message: String) = warn(message)

    fun logWarningCause(t: Throwable) {
        for (tree in registry) tree.w(t)
    }

    fun logError(message: String, t: Throwable? = null) = error(message, t)

    fun logError(t: Throwable) = logErrorCause(t)

    fun logErrorCause(t: Throwable) {
        for (tree in registry) tree.e(t)
    }

    fun logException(t: Throwable) = logErrorCause(t)
}
