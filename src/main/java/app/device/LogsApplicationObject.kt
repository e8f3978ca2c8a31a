package app.device

import com.belnevio.MLScoringLog
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Serialized under the name "aggregate_log" by AggregateLogSerializer; mobileRiskResults goes through
 * MLScoringLogSerializer.
 */
@Serializable(with = AggregateLogSerializer::class)
data class LogsApplicationObject(
	val data: JsonObject,
	val transactionId: String?,
	val checkedAt: String?,
	val sdkVersion: String,
	val iaId3: String?,
	val logCollectionTime: Float,
	@Serializable(with = MLScoringLogSerializer::class)
	val mobileRiskResults: MLScoringLog?,
) : ApiRequest
