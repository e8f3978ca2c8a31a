/*
 * Exposes HeaderDataSerializer as the KSerializer for HeaderData through a getter.
 */
package app.device

import kotlinx.serialization.KSerializer

internal object GuSerializers {

	val serializer: KSerializer<HeaderData>
		get() = HeaderDataSerializer
}
