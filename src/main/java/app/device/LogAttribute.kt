/*
 * Pairs an attribute name with the constraint that applies to it.
 */
package app.device

data class LogAttribute(
    val name: String,
    val constraint: AbstractNamedValue
)
