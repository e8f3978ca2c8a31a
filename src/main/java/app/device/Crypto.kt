/*
 * Groups string fields for public keys, a wrapped key, an IV, digests and algorithm choices.
 * CryptoSerializer defines the serialized form, and only wrappedSymEnckey can be null.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = CryptoSerializer::class)
data class Crypto(
    val peerEncPubkey: List<String>,
    val signingPubkey: String,
    val wrappedSymEnckey: String?,
    val iv: String,
    val bodyMd: String,
    val antiTamperMd: String,
    val antiTamperMode: String,
    val asym: String,
    val sym: String,
    val encode: String,
    val wrappedSymIntegKey: String
)
