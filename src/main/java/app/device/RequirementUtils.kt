package app.device

/**
 * Extension wrappers over ConstraintCombiner; the either/both forms accept null operands.
 */
fun Iterable<AbstractNamedValue>.combineAll() = ConstraintCombiner.and(toList())

fun AbstractNamedValue?.orCombine(other: AbstractNamedValue?) = ConstraintCombiner.or(listOfNotNull(this, other))

fun AbstractNamedValue?.andCombine(other: AbstractNamedValue?) = ConstraintCombiner.and(listOfNotNull(this, other))

// A sum in the boolean sense: any one of the requirements is enough.
fun Iterable<AbstractNamedValue>.sumAll() = ConstraintCombiner.or(toList())

/** The two-operand forms that callers reach as RequirementUtils.x(a, b). */
object RequirementUtils {
    fun combineAll(requirements: Iterable<AbstractNamedValue>) = requirements.combineAll()

    fun orCombine(first: AbstractNamedValue?, second: AbstractNamedValue?) = first.orCombine(second)

    fun andCombine(first: AbstractNamedValue?, second: AbstractNamedValue?) = first.andCombine(second)
}
