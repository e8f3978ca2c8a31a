/*
 * Hands out CustomerMessageSerializer as the serializer for CustomerMessage; the constructor is
 * private.
 */
package app.device

import com.belnevio.sse.models.CustomerMessage
import kotlinx.serialization.KSerializer

class CustomerMessageSerializers private constructor() {
    fun serializer(): KSerializer<CustomerMessage> = CustomerMessageSerializer
}
