/*
 * A singleton marker whose string form is "Unsupported".
 */
package app.device

object UnsupportedMarker : ColorBoxConstants {
    override fun toString(): String = "Unsupported"
}
