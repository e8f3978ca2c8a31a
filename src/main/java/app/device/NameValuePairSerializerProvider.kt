/*
 * Exposes NameValuePairSerializer as the NameValuePair serializer through one function.
 */
package app.device

import kotlinx.serialization.KSerializer

object NameValuePairSerializerProvider {
    fun serializer(): KSerializer<NameValuePair> = NameValuePairSerializer
}
