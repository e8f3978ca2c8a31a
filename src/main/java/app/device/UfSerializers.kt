/*
 * Exposes UbaTokenDataSerializer as the KSerializer for UbaToken through a getter.
 */
package app.device

import kotlinx.serialization.KSerializer

internal object UfSerializers {

	val serializer: KSerializer<UbaToken>
		get() = UbaTokenDataSerializer
}
