package app.device

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendingLazy<T : Any>(private val mutex: Mutex = Mutex(), private val initializer: suspend () -> T) {

	/**
	 * Returns the value of the initializer, running the initializer at most once under the mutex
	 *
	 * @return the value of the initializer; a stored failure is rethrown
	 */
	suspend fun awaitValue(): T {

		// Once a result is stored, return or rethrow it without taking the mutex.
		result?.let { return it.getOrThrow() }
		// Re-check under the lock so waiting callers reuse the first outcome, including a failure.
		return mutex.withLock {

			(result ?: runCatching { initializer() }.also { value ->
				result = value
			}).getOrThrow()
		}
	}

	/** The result of the initializer, or null if the initializer has not been called yet */
	var result: Result<T>? = null
}
