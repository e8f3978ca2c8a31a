/*
 * Declares a coroutine context key for CacheEvalStore elements.
 */
package app.device

import kotlin.coroutines.CoroutineContext

class ContextKeyHolder : CoroutineContext.Key<CacheEvalStore> {
}
