/*
 * Reads and writes a ReplayDetection as a two-element structure: status as a string at index 0 and
 * threshold_time as a long at index 1. The descriptor, childSerializers, deserialize and serialize
 * all address elements by these indexes and types, so they must change together. Decoding records
 * which elements arrived in a bit mask and rejects input that lacks either one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ReplayDetectionSerializer : GeneratedSerializer<ReplayDetection> {
  /**
   * Both elements are added as non-optional (false), which matches the mask check in deserialize.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ServerInstructionSet.ReplayDetection", ReplayDetectionSerializer, 2).apply {
      addElement("status", false)
      addElement("threshold_time", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer(),
    Long.serializer()
  )

  override fun deserialize(decoder: Decoder): ReplayDetection {
    val decoder1 = decoder.beginStructure(descriptor)
    var flag: Boolean
    flag = true
    var l: Long
    var obj: Any? = null
    var i: Int
    i = 0
    l = 0L
    // In sequential mode the decoder guarantees every element in index order, so both are read
    // directly and the mask is set to 3 without a loop.
    if (decoder1.decodeSequentially()) {
      obj = decoder1.decodeStringElement(descriptor, 0)
      l = decoder1.decodeLongElement(descriptor, 1)
      i = 3
    } else {
      while (flag) {
        // An index of -1 marks the end of the structure; any index other than 0 or 1 is rejected
        // with UnknownFieldException.
        val i1 = decoder1.decodeElementIndex(descriptor)
        if (i1 == -1) {
          flag = false
        } else if (i1 == 0) {
          obj = decoder1.decodeStringElement(descriptor, 0)
          i = i or 1
        } else if (i1 == 1) {
          l = decoder1.decodeLongElement(descriptor, 1)
          i = i or 2
        } else {
          throw UnknownFieldException(i1)
        }
      }
    }
    decoder1.endStructure(descriptor)
    // Both fields are required: a missing one throws before the cast.
    if (3 != (i and 3)) throwMissingFieldException(i, 3, descriptor)
    return ReplayDetection(obj as String, l)
  }

  override fun serialize(encoder: Encoder, value: ReplayDetection) {
    val encoder1 = encoder.beginStructure(descriptor)
    encoder1.encodeStringElement(descriptor, 0, value.status)
    encoder1.encodeLongElement(descriptor, 1, value.thresholdTime)
    encoder1.endStructure(descriptor)
  }
}
