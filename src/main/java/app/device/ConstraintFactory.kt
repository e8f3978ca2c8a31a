package app.device

import com.belnevio.MMEConstants
import kotlin.reflect.KClass

// A facade for creating and combining constraint instances.
object ConstraintFactory {
    /**
     * @param range The range of supported API levels.
     * @return An [ApiRange] instance.
     */
    fun byApiLevels(range: IntRange): AbstractNamedValue {
        // IntRange bounds are inclusive, so 23..30 accepts both 23 and 30. An empty range such as
        // 30..29 is passed through with first greater than last.
        return ApiRange(range.first, range.last)
    }

    /**
     * @param permission The name of the permission to check.
     * @return A [GrantedPermission] instance configured to check the given permission.
     */
    fun byPermission(permission: String): AbstractNamedValue {
        return GrantedPermission(permission)
    }

    /**
     * @param serviceClass The class of the system service to check for availability.
     * @return A [SystemServiceAvailability] instance configured to check for the given service.
     */
    fun byService(serviceClass: KClass<*>): AbstractNamedValue {
        return SystemServiceAvailability(serviceClass)
    }

    /**
     * Creates a constraint with only an upper API level bound.
     * @param maxApiLevel The maximum API level supported.
     * @return An [ApiRange] instance.
     */
    fun maxApi(maxApiLevel: Int): AbstractNamedValue {
        // A null lower bound leaves the range open below, so every level up to maxApiLevel passes.
        return ApiRange(null, maxApiLevel)
    }

    /**
     * Creates a constraint with only a lower API level bound.
     * @param minApiLevel The minimum API level required.
     * @return An [ApiRange] instance.
     */
    fun minApi(minApiLevel: Int): AbstractNamedValue {
        // A null upper bound leaves the range open above, so every level from minApiLevel passes.
        return ApiRange(minApiLevel, null)
    }

    /**
     * Combines multiple constraints through [CompoundCheck].
     * @param resolvers A vararg list of constraints to be combined.
     * @return The combined constraint.
     */
    fun anyOf(vararg resolvers: AbstractNamedValue): AbstractNamedValue {
        // Calling with no arguments passes an empty set to CompoundCheck, which always passes.
        return CompoundCheck(resolvers.toSet(), ConstraintOperator.OR)
    }

    /**
     * Combines multiple constraints through [CompoundCheck].
     * @param resolvers A vararg list of constraints to be combined.
     * @return The combined constraint.
     */
    fun allOf(vararg resolvers: AbstractNamedValue): AbstractNamedValue {
        // Calling with no arguments passes an empty set to CompoundCheck, which always passes.
        return CompoundCheck(resolvers.toSet(), ConstraintOperator.AND)
    }
    /**
     * @param disclosure The disclosure type to check for.
     * @return A [ProminentDisclosure] instance configured to check for the given disclosure.
     */
    fun byDisclosure(disclosure: MMEConstants.DISCLOSURES): AbstractNamedValue {
        return ProminentDisclosure(disclosure)
    }
    /**
     * @param feature The name of the feature to check for.
     * @return A [FeatureCheck] instance configured to check for the given feature.
     */
    fun byFeature(feature: String): AbstractNamedValue {
        return FeatureCheck(feature)
    }

    /**
     * @param entitlement The type of entitlement required.
     * @return An [EntitlementRequirement] instance configured for the given entitlement.
     */
    fun byEntitlement(entitlement: Entitlement): AbstractNamedValue {
        return EntitlementRequirement(entitlement)
    }
}
