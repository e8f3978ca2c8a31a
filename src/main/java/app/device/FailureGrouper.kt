package app.device

object FailureGrouper {
    fun groupFailures(failures: Collection<AttrFailure>): List<FailureGroup> {
        val failureGroups = mutableListOf<FailureGroup>()
        for (failure in failures) {
            // Groups keep first-seen order by cause and category, and each group collects
            // attribute names.
            val failureGroup = failureGroups.firstOrNull { it.cause == failure.message && it.category == failure.category }
                ?: FailureGroup(failure.message, failure.category).also { failureGroups.add(it) }
            failureGroup.attributes.add(failure.attribute.name)
        }
        return failureGroups
    }
}
