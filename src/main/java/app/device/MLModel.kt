@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Property names match the serialized keys. model_data and io may be missing.
 */
@Serializable(with = MLModelSerializer::class)
data class MLModel(
    val model_id: Int,
    val name: String,
    val enabled: Boolean,
    val model_version: String,
    val model_data: String? = null,
    val io: Io? = null,
) {
    /**
     * Used by [MLModelSerializer]: seen is the bit mask of the elements read; the first four
     * are required. The marker is unused.
     */
    constructor(seen: Int, model_id: Int, name: String?, enabled: Boolean, model_version: String?,
        model_data: String?, io: Io?, marker: Any?) : this(
        model_id, checkSeen(seen, name), enabled, checkSeen(seen, model_version), model_data, io
    )

    companion object {
        private fun <T> checkSeen(seen: Int, value: T?): T {
            if ((seen and 15) != 15) throwMissingFieldException(seen, 15, MLModelSerializer.descriptor)
            return requireNotNull(value)
        }

        /** Writes the elements; model_data and io only when set or when defaults are encoded. */
        fun write(self: MLModel, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeIntElement(desc, 0, self.model_id)
            output.encodeStringElement(desc, 1, self.name)
            output.encodeBooleanElement(desc, 2, self.enabled)
            output.encodeStringElement(desc, 3, self.model_version)
            if (output.shouldEncodeElementDefault(desc, 4) || self.model_data != null) {
                output.encodeNullableSerializableElement(desc, 4, String.serializer(), self.model_data)
            }
            if (output.shouldEncodeElementDefault(desc, 5) || self.io != null) {
                output.encodeNullableSerializableElement(desc, 5, IoSerializer, self.io)
            }
        }
    }
}
