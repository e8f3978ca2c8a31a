package app.device

import kotlinx.serialization.KSerializer

internal object SerializerProvider10 {

    /**
     * Hands out the plugin-generated serializer for RegistrationRequestData without extra
     * configuration.
     */
    internal fun getSerializer(): KSerializer<DeviceRegistration.RegistrationRequestData> =
        DeviceRegistration.RegistrationRequestData.serializer()
}
