package app.device

import kotlinx.serialization.KSerializer

class ConfigBundleSerializers private constructor() {
    /**
     * ConfigBundle values go through the shared ConfigBundleSerializer object.
     */
    fun serializer(): KSerializer<ConfigBundle> {
        return ConfigBundleSerializer
    }
}
