/*
 * Stores the resume value, then returns the result of resetting the SDK through source.
 */
package app.device

class SuspendResumeContinuation(private val source: SdkInitializer) {
    private var second: Any? = null

    suspend fun invokeSuspend(o: Any?): Any {
        second = o
        return source.resetSdk()
    }
}
