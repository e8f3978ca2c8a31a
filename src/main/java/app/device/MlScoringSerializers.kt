/*
 * Exposes MLScoringSerializer as the KSerializer for MLScoring through a getter.
 */
package app.device

import com.belnevio.MLScoring
import kotlinx.serialization.KSerializer

internal object MlScoringSerializers {

	val serializer: KSerializer<MLScoring>
		get() = MLScoringSerializer
}
