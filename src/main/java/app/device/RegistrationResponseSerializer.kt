/*
 * Serializes RegistrationResponse as a structure named "registration_response" with one required
 * element, "data", which holds a SignatureResponse. serialize writes that element at index 0.
 * deserialize reads the element either in order or through an index loop, and records in bit 0 of
 * a flag whether it was seen. It throws on an unknown index or when "data" is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.device

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object RegistrationResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<RegistrationResponse>
{
  /**
   * The descriptor declares exactly one element, and the false argument marks "data" as not
   * optional.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
      kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
          "registration_response",
          this,
          1
      ).apply {
        addElement(
            "data", false
        )
      }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf<kotlinx.serialization.KSerializer<*>>(SignatureResponse.serializer())

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): RegistrationResponse
  {
    val descriptor = descriptor
    val serial_input = decoder.beginStructure(descriptor)
    var data: app.device.SignatureResponse?
    var flag = 0
    // In sequential mode the format gives elements in declaration order, so index 0 is read
    // directly and the index loop is skipped.
    if (serial_input.decodeSequentially())
    {
      data = serial_input.decodeSerializableElement(
          descriptor,
          0,
          SignatureResponse.serializer(),
          null
      ) as app.device.SignatureResponse
      flag = 1
    }
    else
    {
      data = null
      var flag2 = true
      while (flag2)
      {
        // An index of -1 marks the end of the structure. Any index other than 0 is unknown,
        // because the descriptor declares only one element.
        val k = serial_input.decodeElementIndex(descriptor)
        if (k == -1)
        {
          flag2 = false
        }
        else if (k == 0)
        {
          // If "data" appears more than once, the previous value is passed in as the old one, and
          // bit 0 of the flag stays set.
          data = serial_input.decodeSerializableElement(
              descriptor,
              0,
              SignatureResponse.serializer(),
              data
          ) as app.device.SignatureResponse
          flag = flag or 1
        }
        else
        {
          throw kotlinx.serialization.UnknownFieldException(k)
        }
      }
    }
    serial_input.endStructure(descriptor)
    // If "data" never appeared, data is null and bit 0 of flag is clear: it is required.
    if (1 != (flag and 1)) kotlinx.serialization.internal.throwMissingFieldException(flag, 1, descriptor)
    return app.device.RegistrationResponse(data!!)
  }

  override fun serialize(
      encoder: kotlinx.serialization.encoding.Encoder,
      value: RegistrationResponse,
  )
  {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, SignatureResponse.serializer(), value.data)
    compositeEncoder.endStructure(descriptor)
  }
}
