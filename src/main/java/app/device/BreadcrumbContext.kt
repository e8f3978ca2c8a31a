package app.device

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element holding an entry point and the breadcrumbs
 * collected while the coroutine runs.
 */
class BreadcrumbContext(
    private val entryPoint: String
) : AbstractCoroutineContextElement(Key) {

    /**
     * Key for accessing this context element
     */
    companion object Key : CoroutineContext.Key<BreadcrumbContext>

    /**
     * Each instance starts with its own empty list, so contexts never share breadcrumbs.
     */
    private val breadcrumbs: MutableList<String> = mutableListOf()

    /**
     * Adds a breadcrumb to this context
     */
    fun addBreadcrumb(breadcrumb: String) {
        /**
         * Kept in call order, duplicates included; getBreadcrumbs hands out this same list, so
         * readers see the addition.
         */
        breadcrumbs.add(breadcrumb)
    }

    /**
     * Gets the current breadcrumb list
     */
    fun getBreadcrumbs(): List<String> = breadcrumbs

    /**
     * Gets the entry point for this coroutine context
     */
    fun getEntryPoint() = entryPoint
}
