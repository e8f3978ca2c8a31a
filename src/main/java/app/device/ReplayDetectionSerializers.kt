/*
 * Exposes ReplayDetectionSerializer as the KSerializer for ReplayDetection values.
 */
package app.device

import kotlinx.serialization.KSerializer

object ReplayDetectionSerializers {
    fun serializer(): KSerializer<ReplayDetection> {
        return ReplayDetectionSerializer
    }
}
