/*
 * Holds a server's encryption and signing public keys, each paired with its type string, plus a
 * signature; a custom serializer handles its encoding.
 */
package com.belnevio

import kotlinx.serialization.Serializable

@Serializable(with = app.device.InMobileServerKeysSerializer::class)
public data class InMobileServerKeys(
    public val encryptionPubKey: String,
    public val encryptionPubKeyType: String,
    public val encryptionAlgorithm: String? = null,
    public val signature: String,
    public val signatureType: String,
    public val signingPubKey: String,
    public val signingPubKeyType: String
)
