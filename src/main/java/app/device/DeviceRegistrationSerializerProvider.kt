package app.device

import kotlinx.serialization.KSerializer

internal object DeviceRegistrationSerializerProvider {

    /**
     * Hands out the plugin-generated serializer for the registration request data without extra
     * configuration.
     */
    internal fun getSerializer(): KSerializer<DeviceRegistration> =
        DeviceRegistration.serializer()
}
