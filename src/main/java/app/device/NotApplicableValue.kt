/*
 * Singleton ColorBoxConstants value whose text form reads Not Applicable.
 */
package app.device

internal object NotApplicableValue : ColorBoxConstants {
    override fun toString() = "Not Applicable"
}
