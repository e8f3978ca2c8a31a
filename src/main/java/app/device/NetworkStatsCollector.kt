/*
 * Records the device-wide received and sent byte totals from TrafficStats, plus the connection
 * type.
 */
package app.device

import android.net.TrafficStats

/** Collects the traffic counters and the connection type. */
internal suspend fun AttributeCollector.collectNetworkStats(collector: AppContextAction) {
    collectAttribute(
        "bytes_received",
        attributeCollector = { TrafficStats.getTotalRxBytes() })
    collectAttribute(
        "bytes_sent",
        attributeCollector = { TrafficStats.getTotalTxBytes() })
    // Only this attribute has a requirement, and that requirement is built from the network-state
    // permission.
    collectAttribute(
        "connection_type",
        requirement = ConstraintFactory.byPermission("android.permission.ACCESS_NETWORK_STATE"),
        attributeCollector = { NetworkTypeLambda(collector)() })
}
