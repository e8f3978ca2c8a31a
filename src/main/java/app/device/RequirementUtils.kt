package app.device

/**
 * Extension wrappers over RequirementCombiner; the either/both forms accept null operands.
 */
fun Iterable<Requirement>.combineAll() = RequirementCombiner.all(toList())

fun Requirement?.orCombine(other: Requirement?) = RequirementCombiner.either(this, other)

fun Requirement?.andCombine(other: Requirement?) = RequirementCombiner.both(this, other)

fun Iterable<Requirement>.sumAll() = RequirementCombiner.sum(toList())
