/*
 * Exposes GdisSerializer as the KSerializer for GdisApplicationObject through a plain serializer()
 * call.
 */
package app.device

import kotlinx.serialization.KSerializer

object GdisApplicationObjectSerializerHolder {
    fun serializer(): KSerializer<GdisApplicationObject> = GdisSerializer
}
