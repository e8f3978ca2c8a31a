package app.device

class ConstraintViolation(private val constraint: AbstractNamedValue) : ColorBoxConstants {

    /**
     * Returns the same constraint object that was passed to the constructor.
     */
    fun getColor(): AbstractNamedValue {
        return constraint
    }

    override fun toString(): String {
        return "Constraint violated: ${constraint.name}"
    }
}
