/*
 * Exposes TokenSerializer as the serializer for TokenApplicationObject values.
 */
@file:Suppress("DEPRECATION_ERROR")
package app.device

import kotlinx.serialization.KSerializer

internal object SerializerAccessor {
    fun serializer(): KSerializer<TokenApplicationObject> = TokenSerializer
}
