/*
 * Stores the resume value, then returns the awaited value of the session.
 */
package app.device

internal class ResumeContinuation2(private val session: SuspendingLazy<*>) {
    private var second: Any? = null
    suspend fun invokeSuspend(o: Any?): Any {
        second = o
        return session.awaitValue()
    }
}
