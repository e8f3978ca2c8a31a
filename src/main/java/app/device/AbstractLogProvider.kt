/*
 * Answers queries for its one log identifier: the resolver checks a new session, and any
 * constraint it returns replaces collection with a constraint result.
 */
package app.device

abstract class AbstractLogProvider(
    private val logId: DataIdentifier<LogCollectionResults>,
    private val evaluator: ConstraintResolver
): DataProvider {
    final override val providers: List<DataIdentifier<LogCollectionResults>> = listOf(logId)

    final override suspend fun provide(q: DataIdentifier<*>): Any? {
        if (q != logId) return null

        val session = createSession()

        val constraint = evaluator.resolve(session)
        if (constraint != null) {
            return ResultFactory.ofConstraint(constraint.constraint)
        }

        val rB = ReportBuilder(evaluator)
        // Entries are read only after submitLog returns, so the subclass must finish adding them
        // before then.
        submitLog(rB)

        return LogCollectionResults(q.name, session, rB.getEntries())
    }

    abstract suspend fun submitLog(report: ReportBuilder)

    open fun createSession(): AbstractNamedValue = UnconstrainedMode
}
