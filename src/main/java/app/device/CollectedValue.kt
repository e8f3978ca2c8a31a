package app.device

/**
 * A [ColorBoxConstants] holding a collected value.
 */
class CollectedValue(val value: Any?) : ColorBoxConstants {

    override fun toString(): String {
        // A null value prints its type as null, since the class lookup is skipped.
        return "Collected value of type ${value?.let { it::class.qualifiedName }}: $value"
    }
}
