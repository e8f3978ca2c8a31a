/*
 * Returns RequestDeltaSerializer as DeltaRequest's KSerializer; the private constructor blocks
 * instantiation from outside.
 */
package app.device

import kotlinx.serialization.KSerializer

class DeltaRequestSerializerHolder private constructor() {
    fun serializer(): KSerializer<DeltaRequest> {
        return RequestDeltaSerializer
    }
}
