/*
 * Registers three fingerprint attributes on the given collector. Status and check time are added
 * without a requirement argument. The set-change attribute is gated by a requirement that
 * AND-combines an API level 23..27 constraint with a USE_FINGERPRINT permission constraint.
 */
package app.device

internal class FingerprintStatusCoroutine(
    private val context: BiometricResult,
    private val listener: AuthEventInfo
) : suspend (AttributeCollector) -> Unit {
    override suspend fun invoke(store: AttributeCollector) {
        store.collectAttribute("fp_status", attributeCollector = StringFetchJob(context)::runStringFetch)
        store.collectAttribute("fp_checked_at", attributeCollector = RequestRunner(context)::invoke)
        val requirement = RequirementUtils.andCombine(
            ConstraintFactory.byApiLevels(23..27),
            ConstraintFactory.byPermission("android.permission.USE_FINGERPRINT")
        )
        store.collectAttribute(
            "fp_set_changed",
            requirement = requirement,
            attributeCollector = ConnectionFlagLambda(listener)::invoke
        )
    }
}
