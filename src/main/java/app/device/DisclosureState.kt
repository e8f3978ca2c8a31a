/*
 * Holds an optional map of disclosure acceptance flags; until a map is set, every disclosure
 * counts as granted.
 */
package app.device

import com.belnevio.MMEConstants.DISCLOSURES

class DisclosureState {
    private var disclosures: Map<DISCLOSURES, Boolean>? = null

    /**
     * With no map loaded this returns true; once a map is loaded, only disclosures whose entry is
     * true pass, so missing entries are refused.
     */
    fun isDisclosureGranted(disclosure: DISCLOSURES): Boolean {
        return if (isDisclosureMapLoaded() && !isDisclosureAccepted(disclosure)) {
            false
        } else true
    }

    fun isDisclosureAccepted(disclosure: DISCLOSURES): Boolean {
        return disclosures?.get(disclosure) == true
    }

    fun isDisclosureMapLoaded(): Boolean {
        return disclosures != null
    }

    fun getDisclosures(): Map<DISCLOSURES, Boolean>? {
        return disclosures
    }

    fun setDisclosures(disclosures: Map<DISCLOSURES, Boolean>?) {
        this.disclosures = disclosures
    }

    fun replaceDisclosures(disclosures: Map<DISCLOSURES, Boolean>?) {
        this.disclosures = disclosures
    }
}
