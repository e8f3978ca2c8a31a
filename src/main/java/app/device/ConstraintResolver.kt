/*
 * Picks a check for each kind of constraint from its runtime type and runs it against the matching
 * dependency, returning a ConstraintViolation2 or null. UnconstrainedMode always yields null, and
 * CompoundCheck passes this resolver back into its own check.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager

class ConstraintResolver(
    private val appContext: Context,
    private val disclosureService: DisclosureState,
    private val packageManager: PackageManager,
    private val remoteConfigRepo: ConfigStore
) {
    /**
     * The when has no else branch, so it must cover every subtype of AbstractNamedValue. A new
     * subtype will not compile until it gets a branch here.
     */
    fun resolve(constraint: AbstractNamedValue): ConstraintViolation2? = when (constraint) {
        is ProminentDisclosure -> constraint.requestConsent(disclosureService)
        is GrantedPermission -> constraint.toDenial(appContext)
        is FeatureCheck -> constraint.check(packageManager)
        is SystemServiceAvailability -> constraint.checkAvailability(appContext)
        is EntitlementRequirement -> constraint.checkConsent(remoteConfigRepo)
        is CompoundCheck -> constraint.findViolation(this)
        is ApiRange -> constraint.toCondition()
        UnconstrainedMode -> null
    }
}
