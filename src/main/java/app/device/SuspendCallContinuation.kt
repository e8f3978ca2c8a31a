/*
 * Calls owner.resolve with a null identifier, after casting the function reference to a type that
 * accepts null.
 */
package app.device

class SuspendCallContinuation<T>(private val owner: DataResolver) {
    suspend fun run(): Any? {
        val resolve: suspend (DataIdentifier<Any?>) -> Any? = owner::resolve
        return (resolve as suspend (DataIdentifier<Any?>?) -> Any?)(null)
    }
}
