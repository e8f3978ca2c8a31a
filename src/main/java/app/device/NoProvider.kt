/*
 * Singleton ColorBoxConstants whose toString always returns the fixed label "No Provider".
 */
package app.device

object NoProvider: ColorBoxConstants {
    override fun toString(): String = "No Provider"
}
