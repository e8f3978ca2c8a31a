/*
 * Returns DeltaAppsSerializer as the serializer for DeltaApps values.
 */
package app.device

import kotlinx.serialization.KSerializer

class DeltaAppsSerializerHolder private constructor() {

    fun serializer(): KSerializer<DeltaApps> {
        return DeltaAppsSerializer
    }
}
