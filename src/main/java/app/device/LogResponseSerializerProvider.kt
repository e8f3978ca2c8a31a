/*
 * Returns the LogResponseSerializer object as the serializer for LogResponse.
 */
package app.device

import kotlinx.serialization.KSerializer

object LogResponseSerializerProvider {
    fun getSerializer(): KSerializer<LogResponse> {
        return LogResponseSerializer
    }
}
