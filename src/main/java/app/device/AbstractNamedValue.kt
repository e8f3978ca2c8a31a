package app.device

/**
 * Base class for values identified by a name.
 */
sealed class AbstractNamedValue {

    /**
     *  The name that corresponds to the current value.
     */
    abstract fun name(): String

    /**
     * The string form is just the name, so logs show the name.
     */
    override fun toString(): String {
        return name()
    }

    companion object
}
