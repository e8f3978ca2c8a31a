/*
 * Pairs the anti-replay and crypto header parts, serialized by HeaderDataSerializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = HeaderDataSerializer::class)
data class HeaderData(
    val antiReplay: AntiReplay2,
    val crypto: Crypto
)
