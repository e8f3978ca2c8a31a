package app.device

data class CompoundCheck(
    val parts: Set<AbstractNamedValue>,
    val joinType: ConstraintOperator,
) : AbstractNamedValue() {

    /**
     * Returns null when the check passes; an empty part set always passes.
     */
    fun findViolation(checker: ConstraintResolver): ConstraintViolation2? {
        if (parts.isEmpty()) return null

        return when (joinType) {
            ConstraintOperator.AND -> {
                // Short-circuit on first violation — every part must pass.
                parts.firstNotNullOfOrNull { check -> checker.resolve(check) }
            }
            ConstraintOperator.OR -> {
                // OR resolves every part before deciding, and a single passing (null) part makes
                // the whole check pass.
                val allResults = parts.map { check -> checker.resolve(check) }
                if (allResults.any { result -> result == null }) return null

                val violations = allResults.filterNotNull()
                // violations is never empty here, because parts is non-empty and no result was
                // null.
                val firstCategory = violations.first().category

                val allSameCategory = violations.all { v ->
                    v.category == firstCategory
                }

                // Mixed categories fall back to GENERAL_ERROR, e.g. one part failing with code A
                // and another with code B.
                if (allSameCategory) {
                    ConstraintViolation2(firstCategory, this, name())
                } else {
                    ConstraintViolation2(ConsentType.GENERAL_ERROR, this, name())
                }
            }
        }
    }

    override fun name(): String {
        return when {
            parts.isEmpty() -> "(unconstrained)"
            parts.size == 1 -> parts.single().name()
            else -> parts.joinToString(
                separator = ") $joinType (",
                prefix = "(",
                postfix = ")"
            ) { check -> check.name() }
        }
    }

    override fun toString(): String = name()

    companion object
}
