package app.device

import kotlinx.serialization.KSerializer

internal object SerializerProvider10 {

    /**
     * Hands out the plugin-generated serializer for the registration request data without extra
     * configuration.
     */
    internal fun getSerializer(): KSerializer<DeviceRegistration> =
        DeviceRegistration.serializer()
}
