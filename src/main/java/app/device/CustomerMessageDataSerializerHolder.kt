/*
 * Hands out the CustomerMessageDataSerializer object itself as the KSerializer for
 * CustomerMessageData.
 */
package app.device

import com.belnevio.sse.models.CustomerMessageData
import kotlinx.serialization.KSerializer

object CustomerMessageDataSerializerHolder {

    fun serializer(): KSerializer<CustomerMessageData> {
        return CustomerMessageDataSerializer
    }
}
