package app.device

import android.util.Log

/**
 * A log entry (tree) planted in [PayloadRegistry]: every level call formats its message with the
 * given arguments and hands it, with the priority, to [write]. A throwable alone is written as its
 * stack trace.
 */
abstract class ConfigEntry {

    /** Where a planted entry puts each line; the message is already formatted. */
    protected abstract fun write(priority: Int, tag: String?, message: String, t: Throwable?)

    fun v(message: String?, vararg args: Any?) = log(Log.VERBOSE, null, message, *args)

    fun v(t: Throwable?) = log(Log.VERBOSE, t)

    fun d(message: String?, vararg args: Any?) = log(Log.DEBUG, null, message, *args)

    fun d(t: Throwable?) = log(Log.DEBUG, t)

    fun i(message: String?, vararg args: Any?) = log(Log.INFO, null, message, *args)

    fun i(t: Throwable?) = log(Log.INFO, t)

    fun w(message: String?, vararg args: Any?) = log(Log.WARN, null, message, *args)

    fun w(t: Throwable?) = log(Log.WARN, t)

    fun e(message: String?, vararg args: Any?) = log(Log.ERROR, null, message, *args)

    fun e(t: Throwable?) = log(Log.ERROR, t)

    fun wtf(message: String?, vararg args: Any?) = log(Log.ASSERT, null, message, *args)

    fun wtf(t: Throwable?) = log(Log.ASSERT, t)

    /** A null or empty message with no arguments writes nothing. */
    fun log(priority: Int, tag: String?, message: String?, vararg args: Any?) {
        if (message.isNullOrEmpty()) return
        write(priority, tag, if (args.isEmpty()) message else message.format(*args), null)
    }

    fun log(priority: Int, message: String?, vararg args: Any?) = log(priority, null, message, *args)

    fun log(priority: Int, t: Throwable?) {
        if (t == null) return
        write(priority, null, Log.getStackTraceString(t), t)
    }

    /** Writes where it was called from, as a stack trace at debug level. */
    fun trace() = log(Log.DEBUG, Throwable("trace"))
}
