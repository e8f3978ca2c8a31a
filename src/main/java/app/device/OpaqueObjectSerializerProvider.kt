package app.device

import kotlinx.serialization.KSerializer

class OpaqueObjectSerializerProvider private constructor() {

  companion object {
    /**
     * There is no instance; this always returns the shared OpaqueObject serializer.
     */
    fun getSerializer(): KSerializer<OpaqueObject> = OpaqueObject.serializer()
  }
}
