/*
 * Exposes the shared DeltaApplicationsSerializer as the KSerializer for DeltaApplications values.
 */
package app.device

import kotlinx.serialization.KSerializer

class DeltaApplicationsSerializerHolder private constructor() {
    public fun getSerializer(): KSerializer<DeltaApplications> {
        return DeltaApplicationsSerializer
    }
}
