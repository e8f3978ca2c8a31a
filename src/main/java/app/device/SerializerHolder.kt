/*
 * Exposes MobileRiskModelResponseSerializer as the KSerializer for MobileRiskModelResponse through
 * one accessor.
 */
package app.device

import kotlinx.serialization.KSerializer

object SerializerHolder {
    fun serializer(): KSerializer<MobileRiskModelResponse> = MobileRiskModelResponseSerializer
}
