/*
 * Exposes the four NetworkStateReporter requirements under ordinal names, with each call
 * forwarding straight to the matching reporter method.
 */
package app.device

object GvRegistry {
    fun primary(): AbstractNamedValue {
        return NetworkStateReporter.wifiInfoRequirement()
    }

    fun secondary(): AbstractNamedValue {
        return NetworkStateReporter.networkListRequirement()
    }

    fun tertiary(): AbstractNamedValue {
        return NetworkStateReporter.concurrencyRequirement()
    }

    fun quaternary(): AbstractNamedValue {
        return NetworkStateReporter.awareRequirement()
    }
}
