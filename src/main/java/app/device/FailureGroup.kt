package app.device

/**
 * Attribute failures that share one cause and consent category, as written to a report's
 * "failures" array.
 */
class FailureGroup(
    val cause: String,
    val category: ConsentType
) {
    val attributes: MutableList<String> = mutableListOf()

    companion object {
        fun group(failures: Collection<AttrFailure>): List<FailureGroup> = FailureGrouper.groupFailures(failures)
    }
}
