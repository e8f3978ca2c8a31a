/*
 * Typed message envelope carrying a payload and an optional priority.
 */
package com.belnevio.sse.models

import kotlinx.serialization.Serializable

/**
 * A custom serializer replaces the generated one.
 */
@Serializable(with = app.device.CustomerMessageSerializer::class)
data class CustomerMessage(
    val type: String,
    val data: CustomerMessageData,
    val priority: String? = null
)
