/*
 * Exposes InMobileServerKeysSerializer as the InMobileServerKeys serializer through a function
 * call.
 */
package app.device

import com.belnevio.InMobileServerKeys

import kotlinx.serialization.KSerializer

object InMobileServerKeysSerializerHolder {
    fun serializer(): KSerializer<InMobileServerKeys> = InMobileServerKeysSerializer
}
