/*
 * Two holders for a violated constraint: one returns and prints it, and one data class adds a
 * category and description.
 */
package app.device

class ConstraintViolation(val constraint: AbstractNamedValue) : ColorBoxConstants {

    fun getColor(): AbstractNamedValue {
        return constraint
    }

    override fun toString(): String {
        // A constraint whose name() is X prints "Constraint violated: X".
        return "Constraint violated: ${constraint.name()}"
    }
}

data class ConstraintViolation2(val category: ConsentType, val constraint: AbstractNamedValue, val description: String)
