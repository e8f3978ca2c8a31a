package app.device

/**
 * A product the licence can grant. [value] is the name the server lists in the licence's
 * entitlements; a name that is absent from that list means the entitlement is not held.
 */
enum class Entitlement(val value: String) {
    INMOBILE("inmobile"),
    INAUTHENTICATE("inauthenticate"),
    GDIS("gdis"),
}
