package app.device

import kotlinx.serialization.KSerializer

object PackageListSerializerHolder {
    /**
     * PackageList is serialized by the shared DataSerializer.
     */
    fun serializer(): KSerializer<PackageList> = DataSerializer
}
