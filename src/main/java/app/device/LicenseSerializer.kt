/*
 * Serializes License with two required elements: entitlements, a list of strings, and
 * expiration_date, a long. The file-level suppression lets it use internal kotlinx.serialization
 * classes. Encoding writes both elements in index order. Decoding reads them in sequence when the
 * decoder allows it. Otherwise it loops over element indexes and records which ones it has seen in
 * a bit mask, then fails if any are absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.StringSerializer

internal object LicenseSerializer: GeneratedSerializer<License> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.belnevio.sse.models.ServerInstructionSet.License", this, 2).apply {
      // The false flag marks the element as not optional, so it must be present when decoding.
      addElement("entitlements", false)
      addElement("expiration_date", false)
    }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(ArrayListSerializer(StringSerializer), LongSerializer)

  override fun deserialize(decoder: Decoder): License {
    val dec = decoder.beginStructure(descriptor)
    var entitlements: List<String>? = null
    var expirationDate: Long = 0L
    // bit mask of the elements that were read
    var seen = 0
    if (dec.decodeSequentially()) {
      entitlements = dec.decodeSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer), null)
      expirationDate = dec.decodeLongElement(descriptor, 1)
      // Sequential mode always reads both elements, so both bits are set at once.
      seen = 3
    } else while (true) {
      when (val i = dec.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        0 -> {
          // If the key repeats, the list decoded earlier is passed in as the previous value.
          entitlements = dec.decodeSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer), entitlements)
          seen = seen or 1
        }
        1 -> {
          expirationDate = dec.decodeLongElement(descriptor, 1)
          // For input that holds only expiration_date, seen ends as 2, so the check below throws
          // for entitlements.
          seen = seen or 2
        }
        else -> throw UnknownFieldException(i)
      }
    }
    dec.endStructure(descriptor)
    // The mask tells which required fields were absent.
    if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
    // The !! cannot fail, because seen equals 3 only after element 0 was decoded.
    return License(entitlements!!, expirationDate)
  }

  override fun serialize(encoder: Encoder, value: License) {
    val enc = encoder.beginStructure(descriptor)
    enc.encodeSerializableElement(descriptor, 0, ArrayListSerializer(StringSerializer), value.entitlements)
    enc.encodeLongElement(descriptor, 1, value.expirationDate)
    enc.endStructure(descriptor)
  }
}
