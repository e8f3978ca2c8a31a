package app.device

/**
 * Pairs a consent category with the constraint that failed and a readable description.
 */
data class ConstraintViolation(val category: ConsentType, val constraint: AbstractNamedValue, val description: String)
