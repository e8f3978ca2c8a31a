/*
 * Forwards non-null throwables to PayloadRegistry's exception logger and ignores null.
 */
package app.device

object ThrowableReporter {

    fun report(t: Throwable?) {
        t?.let(PayloadRegistry::logException)
    }
}
