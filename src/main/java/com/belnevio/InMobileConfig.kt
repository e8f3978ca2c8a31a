/*
 * Carries the required account ID and server keys, with every other setting optional and null by
 * default.
 */
package com.belnevio

import kotlinx.serialization.Serializable

/**
 * A custom serializer handles encoding and decoding, not the generated one.
 */
@Serializable(with = app.device.InMobileConfigSerializer::class)
data class InMobileConfig(
    val accountID: String,
    val serverKeys: InMobileServerKeys,
    val appID: String? = null,
    val advertisingID: String? = null,
    val registerURL: String? = null,
    val logURL: String? = null,
    val sigListUpdateInterval: Int? = null,
    val burstURL: String? = null
)
