/*
 * Returns MetadataSerializer as the serializer for Metadata through an instance method.
 */
@file:Suppress("DEPRECATION_ERROR")
package app.device

import kotlinx.serialization.KSerializer

class PayloadSerializers private constructor() {
    fun serializer(): KSerializer<Metadata> {
        return MetadataSerializer
    }
}
