/*
 * Exposes MobileRiskRequestSerializer as the serializer for MobileRiskModelRequest values.
 */
package app.device

import kotlinx.serialization.KSerializer

internal object MobileRiskModelRequestSerializerProvider {
    val serializer: KSerializer<MobileRiskModelRequest>
        get() = MobileRiskRequestSerializer
}
