/*
 * Supplies ErrorDataSerializer as the module-internal serializer for TypeHolder values.
 */
package app.device

import kotlinx.serialization.KSerializer

class SerializerHolder5 {
    internal fun serializer(): KSerializer<TypeHolder> = ErrorDataSerializer
}
