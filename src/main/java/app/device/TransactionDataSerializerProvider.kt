/*
 * Hands out LogResponseDataSerializer as the KSerializer for TransactionData values.
 */
package app.device

import kotlinx.serialization.KSerializer

object TransactionDataSerializerProvider {
    fun serializer(): KSerializer<TransactionData> = LogResponseDataSerializer
}
