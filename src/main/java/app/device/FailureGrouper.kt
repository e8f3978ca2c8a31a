package app.device

object FailureGrouper {
    fun groupFailures(failures: Collection<AttrFailure>): List<FailureGroup> {
        val failureGroups = mutableListOf<FailureGroup>()
        for (failure in failures) {
            // Groups keep first-seen order by cause and category, and each group collects
            // attribute keys.
            val failureGroup = failureGroups.firstOrNull { it.cause == failure.cause && it.category == failure.category }
                ?: FailureGroup(failure.cause, failure.category).also { failureGroups.add(it) }
            failureGroup.attributes.add(failure.attribute.key)
        }
        return failureGroups
    }
}
