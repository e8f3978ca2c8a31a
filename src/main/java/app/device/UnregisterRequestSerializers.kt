/*
 * Exposes UnregisterSerializer as the KSerializer for UnregisterRequest values.
 */
package app.device

import kotlinx.serialization.KSerializer

object UnregisterRequestSerializers {
    fun serializer(): KSerializer<UnregisterRequest> {
        return UnregisterSerializer
    }
}
