/*
 * Records one model prediction with its timing, model identity and optional error.
 */
package com.belnevio

import kotlinx.serialization.Serializable

/**
 * The custom serializer replaces the generated one.
 */
@Serializable(with = app.device.MLScoringResultsSerializer::class)
data class MLScoringResults(
    val timestamp: String,
    val predictionValue: String,
    val processingTime: Int,
    val modelId: Int,
    val modelVersion: String,
    val eventType: String,
    val error: String? = null,
)
