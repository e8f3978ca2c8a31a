/*
 * Function object that builds a new cached thread pool on every invocation.
 */
package app.device

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object ExecutorProvider: ()->ExecutorService {
    override fun invoke(): ExecutorService {
        return Executors.newCachedThreadPool()
    }
}
