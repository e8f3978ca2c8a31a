/*
 * Exposes ModelsSerializer as the serializer for DeviceModelList responses.
 */
package app.device

import kotlinx.serialization.KSerializer

object ResponseSerializers {

    fun responseSerializer(): KSerializer<DeviceModelList> = ModelsSerializer
}
