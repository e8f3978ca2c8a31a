/*
 * Declares a coroutine-context key typed to BreadcrumbContext elements.
 */
package app.device

import kotlin.coroutines.CoroutineContext

@Suppress("unused")
object CoroutineKey : CoroutineContext.Key<BreadcrumbContext>
