/*
 * Gathers named device attributes into a shared JSON object builder and records why any attribute
 * could not be collected. Each attribute goes through collectAttribute: its name is registered
 * once, its requirement is checked through the report builder's evaluator, then the collector
 * runs, with an optional fallback on error. Values that succeed are written into the JSON builder
 * under the attribute name. Blocked or failing attributes become AttrFailure entries instead. The
 * typed collect functions only merge their mode and input requirements before delegating.
 */
package app.device

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

class AttributeCollector(
    private val reportBuilder: ReportBuilder,
    private val jsonBuilder: JsonObjectBuilder
) {
    /**
     * Every attribute name ever passed to collectAttribute, in call order; adding a name that is
     * already present makes collectAttribute throw.
     */
    private val collectedKeys: MutableSet<LogAttribute> = LinkedHashSet()
    private val failedAttrs: MutableList<AttrFailure> = arrayListOf()

    /**
     * Hands out the collector's own set rather than a snapshot, so later collections show up in
     * it.
     */
    internal fun getRequestedKeys(): Set<LogAttribute> {
        return this.collectedKeys
    }

    internal fun getFailures(): List<AttrFailure> {
        return this.failedAttrs
    }

    private fun addFailure(
        attribute: LogAttribute,
        reasonCategory: ConsentType,
        reasonDescription: String
    ) {
        failedAttrs.add(
            AttrFailure(
                attribute,
                reasonCategory,
                reasonDescription
            )
        )
    }

    /**
     * Turns a collection exception into a failure entry: two known IllegalStateException message
     * shapes get a specific category, and anything else is recorded as GENERAL_ERROR with class
     * name and message.
     */
    private fun recordFailure(attribute: LogAttribute, e: Throwable) {
        if (e is IllegalStateException) {
            if (e.message?.startsWith("No DataProvider found for") == true) {
                addFailure(
                    attribute,
                    ConsentType.UNAVAILABLE,
                    "This data is not using this version of the SDK"
                )
                return
            }

            if (e.message?.startsWith("DataIdentifier") == true
                && e.message?.contains("unavailable due to missing permission") == true
            ) {
                // For a message like "DataIdentifier X unavailable due to missing permission
                // android.permission.CAMERA", the text after the first "android.permission." is
                // "CAMERA", so "android.permission.CAMERA" is stored.
                val s = "android.permission." + e.message!!.split("android.permission.").get(1)
                addFailure(
                    attribute,
                    ConsentType.ANDROID_PERMISSION,
                    s
                )
                return
            }
        }

        // generate generic error message including the problem
        val attrErr = "${e::class.simpleName}: ${e.message}"
        addFailure(
            attribute,
            ConsentType.GENERAL_ERROR,
            attrErr
        )
    }

    /**
     * Nothing is returned; the outcome is either a JSON entry, a failure entry, or nothing when a
     * required value is null.
     */
    suspend fun <T> collectAttribute(
        name: String,
        optional: Boolean = true,
        requirement: AbstractNamedValue = UnconstrainedMode,
        fallback: (suspend (Throwable) -> T)? = null,
        attributeCollector: suspend () -> T
    ) {
        val collectionName = LogAttribute(name, requirement)
        // Registration happens before the requirement check, so even a blocked attribute reserves
        // its name.
        if (!this.collectedKeys.add(collectionName)) {
            throw IllegalStateException("Redeclaration: $name")
        }
        
        // A non-null result from resolve means the requirement is not met: the failure is recorded
        // and the collector is never called.
        reportBuilder.evaluator.resolve(requirement)?.let { failures ->
                addFailure(
                    collectionName,
                    failures.category,
                    failures.description
                )
            } ?: run {
                // The fallback runs only if the collector throws and a fallback exists; if the
                // fallback also throws, the original collector error is what gets recorded.
                val result = runCatching { attributeCollector() }.recoverCatching { e ->
                    if (fallback == null) throw e
                    PayloadRegistry.logWarning("Collection of attribute $name failed, but a fallback is defined. "
                            + "Original error follows but fallback will activate.")
                    PayloadRegistry.logWarningCause(e)
                    try {
                        fallback(e)
                    } catch (fe: Throwable) {
                        PayloadRegistry.logError("Fallback for attribute $name failed. Original collection error "
                                + "will be raised. Fallback error follows.")
                        PayloadRegistry.logErrorCause(fe)
                        throw e
                    }
                }

                // A null value is written as JsonNull only when optional is true; when optional is
                // false the key is left out and no failure is added. An unsupported type throws
                // out of this method rather than being recorded, because onSuccess runs outside
                // runCatching.
                result.onSuccess { value ->
                    when (value) {
                        null -> {
                            if (optional) {
                                jsonBuilder.put(name, JsonNull)
                            }
                        }
                        is String -> jsonBuilder.put(name, value)
                        is Number -> jsonBuilder.put(name, value)
                        is Boolean -> jsonBuilder.put(name, value)
                        is JsonElement -> jsonBuilder.put(name, value)
                        else -> throw IllegalArgumentException("The following value is of an unsupported type: $value")
                    }
                }.onFailure { e ->
                    PayloadRegistry.logError("Collection of attribute $name failed.")
                    PayloadRegistry.logErrorCause(e)

                    // Both the collector error and a rethrown original error after a failed
                    // fallback reach this point.
                    recordFailure(collectionName, e)
                }
        }
    }

    // Define collectors for each of the supported types
    suspend fun collectBoolean(
        key: String,
        optional: Boolean = true,
        dataStreamMode: AbstractNamedValue = UnconstrainedMode,
        inputs: Collection<AbstractNamedValue>? = null,
        fallback: (suspend (Throwable) -> Boolean)? = null,
        collector: suspend () -> Boolean
    ) = collectAttribute(
        key,
        optional,
        RequirementUtils.andCombine(
            dataStreamMode,
            inputs?.let {
                // Inputs are merged into one requirement, which andCombine then joins with the
                // mode; null inputs pass null through to andCombine.
                RequirementUtils.combineAll(it)
            }
        ),
        fallback,
        collector
    )

    /**
     * Same requirement merging as collectBoolean, with a Number collector and fallback.
     */
    suspend fun collectNumber(
        key: String,
        optional: Boolean = true,
        dataStreamMode: AbstractNamedValue = UnconstrainedMode,
        inputs: Collection<AbstractNamedValue>? = null,
        fallback: (suspend (Throwable) -> Number)? = null,
        collector: suspend () -> Number
    ) = collectAttribute(
        key,
        optional,
        RequirementUtils.andCombine(
            dataStreamMode,
            inputs?.let {
                RequirementUtils.combineAll(it)
            }
        ),
        fallback,
        collector
    )

    /**
     * Same requirement merging as collectBoolean; the JsonObject result is written through the
     * JsonElement branch.
     */
    suspend fun collectJsonObject(
        key: String,
        optional: Boolean = true,
        dataStreamMode: AbstractNamedValue = UnconstrainedMode,
        inputs: Collection<AbstractNamedValue>? = null,
        fallback: (suspend (Throwable) -> JsonObject)? = null,
        collector: suspend () -> JsonObject
    ) = collectAttribute(
        key,
        optional,
        RequirementUtils.andCombine(
            dataStreamMode,
            inputs?.let {
                RequirementUtils.combineAll(it)
            }
        ),
        fallback,
        collector
    )

    /**
     * Same requirement merging as collectBoolean; the JsonArray result is written through the
     * JsonElement branch.
     */
    suspend fun collectJsonArray(
        key: String,
        optional: Boolean = true,
        dataStreamMode: AbstractNamedValue = UnconstrainedMode,
        inputs: Collection<AbstractNamedValue>? = null,
        fallback: (suspend (Throwable) -> JsonArray)? = null,
        collector: suspend () -> JsonArray
    ) = collectAttribute(
        key,
        optional,
        RequirementUtils.andCombine(
            dataStreamMode,
            inputs?.let {
                RequirementUtils.combineAll(it)
            }
        ),
        fallback,
        collector
    )

    /**
     * Same requirement merging as collectBoolean, with a String collector and fallback.
     */
    suspend fun collectString(
        key: String,
        optional: Boolean = true,
        dataStreamMode: AbstractNamedValue = UnconstrainedMode,
        inputs: Collection<AbstractNamedValue>? = null,
        fallback: (suspend (Throwable) -> String)? = null,
        collector: suspend () -> String
    ) = collectAttribute(
        key,
        optional,
        RequirementUtils.andCombine(
            dataStreamMode,
            inputs?.let {
                RequirementUtils.combineAll(it)
            }
        ),
        fallback,
        collector
    )
}
