/*
 * Pairs a type string with an MLScoring payload for serialization.
 */
package com.belnevio

import kotlinx.serialization.Serializable

@Serializable(with = app.device.MLScoringLogSerializer::class)
data class MLScoringLog(
    val type: String,
    val data: MLScoring,
)
