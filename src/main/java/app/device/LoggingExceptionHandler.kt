/*
 * Supplies a coroutine exception handler that sends otherwise unhandled exceptions to the shared
 * Logger as errors.
 */
package app.device

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Common [CoroutineExceptionHandler] that logs unhandled coroutine exceptions.
 */
class LoggingExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The context is not used, and every exception is logged with the same message.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.instance.error("An Vantor coroutine suffered an unhandled exception", exception)
    }
}
