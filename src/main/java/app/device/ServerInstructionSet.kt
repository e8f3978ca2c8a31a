/*
 * Serializable API result wrapping a ConfigBundle under the serial name server_instruction_set.
 */
package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("server_instruction_set")
data class ServerInstructionSet(
    val data: ConfigBundle
) : ApiResult {
    companion object
}
