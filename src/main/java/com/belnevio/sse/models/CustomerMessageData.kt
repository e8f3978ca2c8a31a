/*
 * Payload pairing a content type label with nested confirmation data.
 */
package com.belnevio.sse.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerMessageData(
    val contentType: String,
    val data: ConfirmationData
)
