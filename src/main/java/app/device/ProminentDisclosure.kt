package app.device

import com.belnevio.MMEConstants

/**
 * Requirement that the prominent [disclosure] has been accepted.
 * See [com.belnevio.MMEConstants.DISCLOSURES] for the available disclosures.
 */
data class ProminentDisclosure(private val disclosure: MMEConstants.DISCLOSURES): AbstractNamedValue() {
    override val name: String = "Prominent disclosure accepted: $disclosure"

    /**
     * Returns null when the disclosure is accepted, otherwise a violation that carries this
     * requirement and its name.
     */
    fun requestConsent(disclosureService: DisclosureState): ConstraintViolation2? {
        return if (!disclosureService.isDisclosureAccepted(disclosure)) {
            ConstraintViolation2(ConsentType.DISCLOSURE_CONSENT, this, name)
        } else {
            null
        }
    }

    /**
     * Reports the readable name rather than the data class form, matching the violation message.
     */
    override fun toString(): String = name
}
