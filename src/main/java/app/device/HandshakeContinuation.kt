/*
 * Stores the resume value, then returns what the resolver's fetchAllWith yields for two null
 * arguments.
 */
package app.device

class HandshakeContinuation(private val flow: DataResolver) {
    private var result: Any? = null

    suspend fun invokeSuspend (o: Any?): Any {
        result = o
        return (flow::fetchAllWith as suspend (Any?, Any?) -> Any)(null, null)
    }
}
