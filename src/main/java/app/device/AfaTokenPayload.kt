/*
 * Serializable payload that holds one token under the JSON name "afa_token"; toString includes the
 * token, and reset does nothing.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AfaTokenPayload(
    @SerialName("afa_token")
    val afaToken: String,
) {
    override fun toString(): String = "Data(afaToken=$afaToken)"

    companion object {
        fun reset() {
        }
    }
}
