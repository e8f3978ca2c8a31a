/*
 * Sends each logging call to every tree held in the registry returned by
 * PayloadRegistry.getRegistry(), which is fetched again on each call. Planting or uprooting an
 * entry therefore changes where all later messages go. Each level has a message overload with
 * format arguments and a Throwable overload. Combined overloads emit the message and, when
 * present, the throwable as a second entry.
 */
package app.device

class JournalLogger private constructor() {

    fun debug(message: String?, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) tree.d(message, *args)
    }

    fun debug(t: Throwable?) {
        for (tree in PayloadRegistry.getRegistry()) tree.d(t)
    }

    fun info(message: String?, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) tree.i(message, *args)
    }

    fun info(t: Throwable?) {
        for (tree in PayloadRegistry.getRegistry()) tree.i(t)
    }

    fun warn(message: String?, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) tree.w(message, *args)
    }

    fun warn(t: Throwable?) {
        for (tree in PayloadRegistry.getRegistry()) tree.w(t)
    }

    fun error(message: String?, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) tree.e(message, *args)
    }

    fun error(t: Throwable?) {
        for (tree in PayloadRegistry.getRegistry()) tree.e(t)
    }

    fun wtf(message: String?, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) tree.wtf(message, *args)
    }

    fun wtf(t: Throwable?) {
        for (tree in PayloadRegistry.getRegistry()) tree.wtf(t)
    }

    fun verbose(message: String?, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) tree.v(message, *args)
    }

    fun verbose(t: Throwable?) {
        for (tree in PayloadRegistry.getRegistry()) tree.v(t)
    }

    fun warn(message: String, t: Throwable? = null, vararg args: Any?) {
        // For each tree the message is written first, then the throwable as a separate entry,
        // before moving to the next tree. When t is null, only the message is logged.
        for (tree in PayloadRegistry.getRegistry()) {
            tree.w(message, *args)
            if (t != null) tree.w(t)
        }
    }

    fun info(message: String, t: Throwable? = null, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) {
            tree.i(message, *args)
            if (t != null) tree.i(t)
        }
    }

    fun error(message: String, t: Throwable? = null, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) {
            tree.e(message, *args)
            if (t != null) tree.e(t)
        }
    }

    fun log(priority: Int, tag: String?, message: String?, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) tree.log(priority, tag, message, *args)
    }

    fun log(priority: Int, message: String?, vararg args: Any?) {
        for (tree in PayloadRegistry.getRegistry()) tree.log(priority, message, *args)
    }

    fun log(priority: Int, t: Throwable?) {
        for (tree in PayloadRegistry.getRegistry()) tree.log(priority, t)
    }

    fun trace() {
        for (tree in PayloadRegistry.getRegistry()) tree.trace()
    }

    /**
     * The added entry receives every later call from any logging method.
     */
    fun plant(tree: ConfigEntry) {
        PayloadRegistry.getRegistry().add(tree)
    }

    /**
     * Only the given entry is removed, and the other trees keep receiving messages.
     */
    fun uproot(tree: ConfigEntry) {
        PayloadRegistry.getRegistry().remove(tree)
    }

    /**
     * Removes every tree, so all logging calls do nothing until a tree is planted again.
     */
    fun clear2() {
        PayloadRegistry.getRegistry().clear()
    }
}
