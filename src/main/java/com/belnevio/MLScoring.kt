package com.belnevio

import kotlinx.serialization.Serializable

/**
 * The results field must be present when decoding, though it may be empty.
 */
@Serializable
data class MLScoring(
    val results: List<MLScoringResults>
)
