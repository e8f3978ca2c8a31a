/*
 * Hands out MLScoringResultsSerializer as the serializer for MLScoringResults; the constructor is
 * private.
 */
package app.device

import com.belnevio.MLScoringResults
import kotlinx.serialization.KSerializer

class ScoringResultsSerializers private constructor() {
    fun serializer(): KSerializer<MLScoringResults> = MLScoringResultsSerializer
}
