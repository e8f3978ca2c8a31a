package app.device

/**
 * The empty companion lets extensions be declared on ColorBoxConstants.Companion.
 */
interface ColorBoxConstants {
    companion object
}
