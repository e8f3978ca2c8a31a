/*
 * Stores the resume value, then returns the owner's collect result for a null argument.
 */
package app.device

class ExchangeContinuation(private val owner: ReportBuilder) {
    private var argument: Any? = null

    suspend fun invokeSuspend(o: Any?): Any {
        argument = o
        return (owner::collect as suspend (Any?) -> Any)(null)
    }
}
