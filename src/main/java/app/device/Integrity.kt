/*
 * Serializable holder for a signature, a message authentication code and a type, encoded by
 * IntegritySerializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = IntegritySerializer::class)
public data class Integrity(
    public val signature: kotlin.String,
    public val messageAuthenticationCode: kotlin.String,
    public val type: kotlin.String
)
