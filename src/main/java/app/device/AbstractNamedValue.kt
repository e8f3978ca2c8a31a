package app.device

/**
 * Base class for values identified by a name.
 */
sealed class AbstractNamedValue {

    /**
     *  The name that corresponds to the current value.
     *  Each subclass overrides either this or [name] (the property form); each reads the other.
     */
    open fun name(): String = name

    /** The name as a property, as most subclasses define it. */
    open val name: String get() = name()

    /**
     * The string form is just the name, so logs show the name.
     */
    override fun toString(): String {
        return name()
    }

    companion object
}
