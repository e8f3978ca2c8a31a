@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.belnevio

import app.device.MLScoringResultsSerializer
import app.device.MLScoringSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The results field must be present when decoding, though it may be empty.
 */
@Serializable(with = MLScoringSerializer::class)
data class MLScoring(
    val results: List<MLScoringResults>
) {
    /**
     * Used by [MLScoringSerializer]: seen is the bit mask of the elements read; results (bit 0)
     * is required. The marker is unused.
     */
    constructor(seen: Int, results: List<MLScoringResults>?, marker: Any?) : this(checkSeen(seen, results))

    companion object {
        private fun <T> checkSeen(seen: Int, value: T?): T {
            if ((seen and 1) != 1) throwMissingFieldException(seen, 1, MLScoringSerializer.descriptor)
            return requireNotNull(value)
        }

        /** Writes the one element, results. */
        fun `write$Self`(self: MLScoring, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeSerializableElement(desc, 0, ArrayListSerializer(MLScoringResultsSerializer), self.results)
        }
    }
}
