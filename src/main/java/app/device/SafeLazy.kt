package app.device

/**
 * A thread-safe lazy value that caches the outcome of its initializer, including a failure.
 */
class SafeLazy<T>(private val initializer: () -> T) {
    /**
     * The cached outcome of [initializer], or `null` before the first access.
     */
    internal var result: Result<T>? = null

    /**
     * Get the lazy value.
     *
     * Note: if [initializer] throws, the failure is cached and re-thrown on every access.
     *
     * @return the value of the lazy
     */
    internal val value: T
        get() {
            // Lock-free fast path once an outcome is cached.
            val current = result
            if (current != null) return current.getOrThrow()
            // Checks again under the lock so the initializer runs at most once, even for racing
            // threads.
            return synchronized(lock = this) {
                val cached = result
                if (cached != null) {
                    cached.getOrThrow()
                } else {
                    result = runCatching(initializer)
                    result!!.getOrThrow()
                }
            }
        }
}
