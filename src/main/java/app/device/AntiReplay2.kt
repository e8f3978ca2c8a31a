/*
 * Holds a message id and a time string, serialized through AntiReplaySerializer; messageId stays
 * private and is read internally via messageIdText.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = AntiReplaySerializer::class)
data class AntiReplay2(
    private val messageId: String,
    val time: String,
) {

    internal val messageIdText: String
        get() = messageId

    internal val timeText: String
        get() = time

    /**
     * Output names the class AntiReplay, not AntiReplay2.
     */
    override fun toString(): String = "AntiReplay(messageId=$messageId, time=$time)"
}
