/*
 * Reads and writes a Response as a float version at index 0 and a list of polymorphic ApiResult
 * objects at index 1. Each ApiResult in objs goes through PolymorphicSerializer, so concrete
 * subclasses have to be registered in the format's serializers module. Decoding records the
 * elements read in a bit mask and throws when either one is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ResponseSerializer : GeneratedSerializer<Response> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.belnevio.sse.models.Response", ResponseSerializer, 2).apply {
      addElement("version", false)
      addElement("objs", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Float.serializer(),
    ListSerializer(PolymorphicSerializer(ApiResult::class))
  )

  override fun deserialize(decoder: Decoder): Response {
    val decoder1 = decoder.beginStructure(descriptor)
    var flag: Boolean
    flag = true
    var f: Float
    f = 0.0f
    var obj: Any? = null
    // Bit mask of the elements that were read
    var i = 0
    if (decoder1.decodeSequentially()) {
      f = decoder1.decodeFloatElement(descriptor, 0)
      // Sequential mode passes null as the previous value; the loop below passes obj instead, so a
      // repeated objs key hands the earlier list to decodeSerializableElement as its previous
      // value.
      obj = decoder1.decodeSerializableElement(descriptor, 1, ListSerializer(PolymorphicSerializer(ApiResult::class)), null)
      i = 3
    } else {
      while (flag) {
        // An index of -1 ends the loop; a repeated version key simply overwrites f, and an unknown
        // index throws.
        val i1 = decoder1.decodeElementIndex(descriptor)
        if (i1 == -1) {
          flag = false
        } else if (i1 == 0) {
          f = decoder1.decodeFloatElement(descriptor, 0)
          i = i or 1
        } else if (i1 == 1) {
          obj = decoder1.decodeSerializableElement(descriptor, 1, ListSerializer(PolymorphicSerializer(ApiResult::class)), obj)
          i = i or 2
        } else {
          throw UnknownFieldException(i1)
        }
      }
    }
    decoder1.endStructure(descriptor)
    // The mask as read: 1 for version only, 2 for objs only, 3 for both; both are required.
    if (3 != (i and 3)) throwMissingFieldException(i, 3, descriptor)
    // The cast is unchecked; a set bit 2 in the mask means obj was assigned by the list
    // serializer.
    @Suppress("UNCHECKED_CAST")
    return Response(f, obj as List<ApiResult>)
  }

  override fun serialize(encoder: Encoder, value: Response) {
    val encoder1 = encoder.beginStructure(descriptor)
    encoder1.encodeFloatElement(descriptor, 0, value.version)
    // Writes both elements in index order, the same order the sequential branch of deserialize
    // reads them.
    encoder1.encodeSerializableElement(descriptor, 1, ListSerializer(PolymorphicSerializer(ApiResult::class)), value.objs)
    encoder1.endStructure(descriptor)
  }
}
