/*
 * Returns the integer 1 as a Number, with no suspension point.
 */
package app.device

internal suspend fun constantOne(): Number {
    return 1
}
