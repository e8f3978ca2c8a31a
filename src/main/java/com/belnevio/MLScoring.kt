/*
 * Wraps a list of MLScoringResults, with encoding delegated to MLScoringSerializer.
 */
package com.belnevio

import app.device.MLScoringSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MLScoringSerializer::class)
data class MLScoring(
    val results: List<MLScoringResults>
)
