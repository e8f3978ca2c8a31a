package app.device

import kotlinx.serialization.Serializable

/**
 * Represents a UbaToken.
 *
 * @param ubaToken - token string.
 */

@Serializable
data class UbaToken(
    @Suppress("PropertyName")
    val ubaToken: String
) {
    /**
     * The printed label is Data, not the class name, and the full token value is included.
     */
    override fun toString(): String = "Data(ubaToken=$ubaToken)"

    companion object
}
