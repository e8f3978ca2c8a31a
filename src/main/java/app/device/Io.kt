package app.device

import kotlinx.serialization.Serializable

/**
 * Input and output names.
 *
 * @property inputs The input names.
 * @property outputs The output names.
 */
@Serializable(with = IoSerializer::class)
data class Io(
    val inputs: List<String>,
    val outputs: List<String>
)
