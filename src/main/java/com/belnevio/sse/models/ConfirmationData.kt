/*
 * Serializable record holding a confirmation's type, identifier and message text.
 */
package com.belnevio.sse.models

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmationData(
    val type: String,
    val confirmationId: String,
    val message: String
)
