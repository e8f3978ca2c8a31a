/*
 * Holds a type and version pair, with data-class equality and copy.
 */
package app.device

data class SigFileMetadata(val type: String, val version: String)
