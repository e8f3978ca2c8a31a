/*
 * Describes a requirement for one entitlement, named after its value, and checks it against the
 * entitlements that a ConfigStore lists. A null list and a list without the value are treated the
 * same way: both yield a DISCLOSURE_CONSENT violation that carries this requirement and its name.
 */
package app.device

data class EntitlementRequirement(
    private val entitlement: Entitlement,
) : AbstractNamedValue() {
    override val name: String = "InMobile entitlement required: ${entitlement.value}"

    // Consent is only required when the remote config does not list this entitlement.
    fun checkConsent(
        remoteConfigRepo: ConfigStore,
    ): ConstraintViolation2? {
        val it = remoteConfigRepo.getEntitlements()
        return when {
            it != null &&
                it.contains(entitlement.value) ->
                null
            else -> {
                val type = ConsentType.DISCLOSURE_CONSENT
                ConstraintViolation2(type, this, name)
            }
        }
    }

    override fun toString(): String = name
}
