package app.device

import kotlinx.serialization.json.JsonObject

/**
 * What one ReportBuilder.collect call produced: the built JSON object, the attributes that were
 * requested and the failures met while collecting them.
 */
data class ObjectCollectionResults(
    val obj: JsonObject,
    val attributeSet: Set<LogAttribute>,
    val failureList: List<AttrFailure>
)
