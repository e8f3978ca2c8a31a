package app.device

/**
 * The SDK's logging entry point. Each call fans out to the entries planted in [PayloadRegistry];
 * with none planted, it does nothing. Plain log/logMessage/logThrowable calls report things the
 * SDK works around, so they go out as warnings.
 */
object Logger {
    val instance: Logger get() = this

    private inline fun each(action: (ConfigEntry) -> Unit) {
        for (tree in PayloadRegistry.getRegistry()) action(tree)
    }

    fun debug(message: String) = each { it.d(message) }

    fun info(message: String) = each { it.i(message) }

    fun warn(message: String) = each { it.w(message) }

    fun warning(message: String) = warn(message)

    fun error(message: String, t: Throwable? = null) = each {
        it.e(message)
        if (t != null) it.e(t)
    }

    fun error(t: Throwable) = each { it.e(t) }

    fun log(message: String) = warn(message)

    fun logMessage(message: String) = warn(message)

    fun logThrowable(t: Throwable) = each { it.w(t) }

    fun logError(message: String, t: Throwable? = null) = error(message, t)
}
