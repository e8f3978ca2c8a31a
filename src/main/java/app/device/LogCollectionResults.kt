/*
 * Holds one log's per-object collection results and computes, at construction, a JSON array of
 * their objects plus flattened attribute and failure lists.
 */
package app.device

import kotlinx.serialization.json.JsonArray

data class LogCollectionResults(
    val logName: String,
    val logConstraint: AbstractNamedValue,
    val objectResults: List<ObjectCollectionResults>) {
    val objectsJson = JsonArray(objectResults.map { it.obj })
    val attributes: Collection<LogAttribute> = objectResults.fold(mutableListOf()) {acc, item -> acc.addAll(item.attributeSet); acc }
    val failures: Collection<AttrFailure> = objectResults.fold(mutableListOf()) {acc, item -> acc.addAll(item.failureList); acc }
}
