package app.device

import kotlinx.coroutines.CoroutineScope

class BreadcrumbLogger(
    private val step: Int,
    private val block: suspend CoroutineScope.() -> Unit,
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val breadcrumbs = scope.coroutineContext[BreadcrumbContext.Key]
        // BreadcrumbContext is optional in the context; without it no step is recorded, but the block
        // still runs.
        breadcrumbs?.addBreadcrumb(step.toString())
        return scope.block()
    }
}
