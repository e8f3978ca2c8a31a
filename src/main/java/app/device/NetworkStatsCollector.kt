package app.device

import android.net.TrafficStats

/** Collects the traffic counters and the connection type. */
internal suspend fun AttributeCollector.collectNetworkStats(collector: NetworkStatsCollector) {
    // TrafficStats totals count from device boot. They return TrafficStats.UNSUPPORTED where the
    // device lacks support.
    collectAttributeAsync(
        "bytes_received",
        function = { TrafficStats.getTotalRxBytes() })
    collectAttributeAsync(
        "bytes_sent",
        function = { TrafficStats.getTotalTxBytes() })
    // Only the connection type is gated on a permission. The traffic counters need none.
    collectAttributeAsync(
        "connection_type",
        permission = ABSTRACT_NAMED_VALUE.forPermission("android.permission.ACCESS_NETWORK_STATE"),
        function = { collector.connectionType() })
}
