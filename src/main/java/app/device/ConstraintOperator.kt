package app.device

/**
 * How a [CompoundCheck] joins its parts: AND needs every part to pass, OR needs one.
 */
enum class ConstraintOperator {
    AND,
    OR
}
