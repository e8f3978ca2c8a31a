/*
 * Builds JSON report objects through AttributeCollector and keeps a record of each one. collect
 * runs the caller's suspend block against a fresh collector bound to this builder and to the JSON
 * being built. It optionally appends grouped failures, then stores the JSON with the collector's
 * requested keys and failures. getEntries returns those records, and the companion reads the
 * evaluator through a separate dispatcher.
 */
package app.device

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

public class ReportBuilder(
    val evaluator: ConstraintResolver,
    private val attachDetails: Boolean = false
) {
    /**
     * Grows by one for each collect call and is never cleared here; getEntries hands out this same
     * list.
     */
    private val entries: MutableList<ObjectCollectionResults> = ArrayList()

    private fun writeFailures(jsonObjectBuilder: JsonObjectBuilder, list: List<AttrFailure>) {
        dispatchReport(46326, jsonObjectBuilder, list)
    }

    public fun getEntries(): List<ObjectCollectionResults> {
        return dispatchReport(64850) as List<ObjectCollectionResults>
    }

    public suspend fun collect(function1: suspend (AttributeCollector) -> Unit): JsonObject {
        // lateinit because it is assigned inside the builder block but read after that block
        // returns.
        lateinit var attributeCollector: AttributeCollector
        val build = buildJsonObject {
            attributeCollector = AttributeCollector(this@ReportBuilder, this)
            function1(attributeCollector)
            // Failures are written into the JSON only when attachDetails is true; entries records
            // them either way.
            if (attachDetails) {
                writeFailures(this, attributeCollector.getFailures())
            }
        }
        entries.add(ObjectCollectionResults(build, attributeCollector.getRequestedKeys(), attributeCollector.getFailures()))
        return build
    }

    // Picks the branch from the remainder of the call code.
    private fun dispatchReport(i: Int, vararg objArr: Any?): Any? {
        when (i % (RandomIntSource.nextInt2() xor 0x8ee9e25f.toInt())) {
            2 -> return entries
            6 -> {
                val jsonObjectBuilder = objArr[0] as JsonObjectBuilder
                // Failures are grouped by FailureGroup before JsonListBuilder fills the
                // "failures" array.
                val groups = FailureGroup.Companion.group(objArr[1] as List<AttrFailure>)
                jsonObjectBuilder.putJsonArray("failures", JsonListBuilder(groups))
                return null
            }
            else -> return null
        }
    }

    public fun dispatch(i: Int, vararg objArr: Any?): Any? {
        return dispatchReport(i, *objArr)
    }

    public companion object {
        @JvmStatic
        public fun getEvaluator(reportBuilder: ReportBuilder): ConstraintResolver {
            return readEvaluator(40535, reportBuilder) as ConstraintResolver
        }

        // Picks the branch from the remainder of the call code.
        @JvmStatic
        public fun readEvaluator(i: Int, vararg objArr: Any?): Any? {
            // Returns the evaluator only for remainder 5; every other remainder returns null.
            if (i % (RandomIntSource.nextInt2() xor 0x8ee9e25f.toInt()) != 5) {
                return null
            }
            return (objArr[0] as ReportBuilder).evaluator
        }
    }
}
