/*
 * Static entry points that wrap an initializer in SafeLazy, or a suspending one in SuspendingLazy.
 */
package app.device

object LazyFactory {
    @JvmStatic
    fun <T> lazy(initializer: () -> T): SafeLazy<T> =
        SafeLazy(initializer)

    @JvmStatic
    fun <T : Any> ofSuspending(initializer: suspend () -> T): SuspendingLazy<T> =
        SuspendingLazy(initializer = initializer)
}
