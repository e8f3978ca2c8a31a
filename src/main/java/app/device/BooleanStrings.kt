/*
 * Turns a boolean into text, either as the words TRUE or FALSE or as the digit 1 or 0.
 */
package app.device

object BooleanStrings {
    // Same result as toUpperBoolString
    fun toLowerBoolString(b: Boolean): String {
        return toUpperBoolString(b)
    }

    fun toUpperBoolString(b: Boolean): String {
        return if (b) "TRUE" else "FALSE"
    }
    fun toBinaryString(b: Boolean): String {
        if (!b) return "0"
        return "1"
    }
}
