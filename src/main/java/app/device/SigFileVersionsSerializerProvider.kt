/*
 * Hands out ServerSignatureListVersionSerializer as the SigFileVersions serializer through the
 * companion; the private constructor blocks outside instances.
 */
@file:Suppress("DEPRECATION_ERROR")
package app.device

import kotlinx.serialization.KSerializer

class SigFileVersionsSerializerProvider private constructor() {

  companion object {
    fun getSerializer(): KSerializer<SigFileVersions> = ServerSignatureListVersionSerializer
  }
}
