/*
 * Builds one AND or OR constraint from several, dropping nulls and UnconstrainedMode entries. Zero
 * remaining parts yield UnconstrainedMode, one yields that part itself, and more are folded into a
 * single flattened CompoundCheck.
 */
package app.device

internal object ConstraintCombiner {

    fun and(constraints: Collection<AbstractNamedValue>): AbstractNamedValue =
        combine(constraints, ConstraintOperator.AND)

    fun or(constraints: Collection<AbstractNamedValue>): AbstractNamedValue =
        combine(constraints, ConstraintOperator.OR)

    fun andOf(vararg constraints: AbstractNamedValue): AbstractNamedValue =
        and(constraints.toList())

    fun orOf(vararg constraints: AbstractNamedValue): AbstractNamedValue =
        or(constraints.toList())

    // Joins the constraints, flattening compound checks that already use the same operator.
    private fun combine(
        constraints: Collection<AbstractNamedValue>,
        joinType: ConstraintOperator,
    ): AbstractNamedValue {
        // Nulls and UnconstrainedMode add nothing to a join, so they are removed before counting.
        val parts = constraints
            .filterNotNull()
            .filterNot { it == UnconstrainedMode }

        return parts
            .takeIf { it.isNotEmpty() }
            ?.let {
                if (it.size == 1) {
                    it.single()
                } else {
                    // Starting from UnconstrainedMode lets the first step take the first part as
                    // is.
                    it.fold<AbstractNamedValue, AbstractNamedValue>(UnconstrainedMode) { acc, next ->
                        when {
                            acc is UnconstrainedMode -> next
                            // Same-operator compounds are merged so that, for example, AND(a,
                            // AND(b, c)) becomes AND(a, b, c); a compound with the other operator
                            // stays nested.
                            acc is CompoundCheck && acc.joinType == joinType && next is CompoundCheck && next.joinType == joinType ->
                                CompoundCheck(parts = acc.parts + next.parts, joinType = joinType)
                            acc is CompoundCheck && acc.joinType == joinType ->
                                CompoundCheck(parts = acc.parts + next, joinType = joinType)
                            // Also flattens when only the incoming part is a same-operator
                            // compound.
                            next is CompoundCheck && next.joinType == joinType ->
                                CompoundCheck(parts = setOf(acc) + next.parts, joinType = joinType)
                            else ->
                                CompoundCheck(parts = setOf(acc, next), joinType = joinType)
                        }
                    }
                }
            }
            ?: UnconstrainedMode
    }
}
