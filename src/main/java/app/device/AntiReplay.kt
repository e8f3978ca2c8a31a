package app.device

import kotlinx.serialization.Serializable

/**
 * Data class to represent necessary fields for
 * anti-replay countermeasure
 */
@Serializable
internal data class AntiReplay(
    val messageId: String,
    val messageTs: Long
) {
    companion object
}
