/*
 * Serializes Integrity as a structure of three required strings: signature,
 * messageAuthenticationCode and type, at indices 0, 1 and 2. The descriptor built in init fixes
 * these names and indices. The descriptor, childSerializers, deserialize and serialize all address
 * elements by index, so the order must stay the same in all four. Decoding records each element it
 * sees in a bit mask and rejects input that lacks any of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

import kotlin.DeprecationLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.StringSerializer

public object IntegritySerializer : GeneratedSerializer<Integrity> {
  public override val descriptor: SerialDescriptor

  init { val serialName = "com.belnevio.sse.models.Payload.Integrity"
    val elementsCount = 3
    val serialDescriptor = PluginGeneratedSerialDescriptor(serialName, this, elementsCount)
    serialDescriptor.addElement("signature", isOptional = false)
    serialDescriptor.addElement("messageAuthenticationCode", isOptional = false)
    serialDescriptor.addElement("type", isOptional = false)

    descriptor = serialDescriptor
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, StringSerializer)
  }

  public override fun deserialize(decoder: Decoder): Integrity {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    var signature: String? = null
    var messageAuthenticationCode: String? = null
    var type: String? = null
    var bitMask0 = 0
    // The format picks sequential mode when elements arrive in index order, so all three are read
    // directly and the mask is set to 7, binary 111.
    if (composite.decodeSequentially()) {
      signature = composite.decodeStringElement(descriptor, 0)
      messageAuthenticationCode = composite.decodeStringElement(descriptor, 1)
      type = composite.decodeStringElement(descriptor, 2)
      bitMask0 = 7
    } else {
      loop@ while (true) {
        // Returns the index of the next element present, in any order, or -1 when the structure
        // ends.
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
          -1 -> break@loop
          0 -> {
            signature = composite.decodeStringElement(descriptor, 0)
            // Bits 1, 2 and 4 mark indices 0, 1 and 2, so input with only signature and type
            // leaves the mask at 5 and fails the check below.
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            messageAuthenticationCode = composite.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            type = composite.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 4
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }

    composite.endStructure(descriptor)
    // The seen-elements mask lets the generated constructor report missing fields.
    if (bitMask0 != 7) throwMissingFieldException(bitMask0, 7, descriptor)
    // The mask check guarantees that all three values were decoded before these assertions run.
    return Integrity(signature!!, messageAuthenticationCode!!, type!!)
  }

  public override fun serialize(encoder: Encoder, `value`: Integrity): Unit {
    val descriptor = this.descriptor
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.signature)
    composite.encodeStringElement(descriptor, 1, value.messageAuthenticationCode)
    composite.encodeStringElement(descriptor, 2, value.type)
    composite.endStructure(descriptor)
  }
}
