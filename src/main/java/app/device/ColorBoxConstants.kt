/*
 * Declares a sealed interface with only an empty companion object.
 */
package app.device

sealed interface ColorBoxConstants {
    companion object
}
