/*
 * Creates a new CacheEvalStore each time it is called.
 */
package app.device

object StateHolderProvider {
    fun createState(): CacheEvalStore = CacheEvalStore()
}
