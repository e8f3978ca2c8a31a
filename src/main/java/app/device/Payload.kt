/*
 * Serializable message carrying an encrypted body string plus header and integrity parts encoded
 * by their own serializers.
 */
@file:Suppress("DEPRECATION_ERROR")
package app.device

import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val encryptedBody: String,
    @Serializable(with = HeaderSerializer::class)
    val header: Header,
    @Serializable(with = IntegritySerializer::class)
    val integrity: Integrity
)
