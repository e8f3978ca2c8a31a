/*
 * Extension that passes any Exception to Logger.logThrowable.
 */
package app.device

fun Exception.logException() {
    Logger.logThrowable(this)
}
