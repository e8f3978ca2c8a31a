/*
 * Wraps one required disclosure value and renders it as a readable message.
 */
package app.device

import com.belnevio.MMEConstants

class DisclosureRequirement(val disclosure: MMEConstants.DISCLOSURES) : ColorBoxConstants {
    override fun toString(): String {
        return "Disclosure required: $disclosure"
    }
}
