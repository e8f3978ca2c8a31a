package app.device

import kotlinx.serialization.KSerializer

object PackageList2SerializerHolder {
    /**
     * PackageList2 is serialized by the shared DataSerializer.
     */
    fun serializer(): KSerializer<PackageList2> = DataSerializer
}
