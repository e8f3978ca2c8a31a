/*
 * Exposes RegistrationRequestSerializer for RegistrationRequest through a companion serializer()
 * call, so no instance is needed.
 */
package app.device

import kotlinx.serialization.KSerializer

class RegistrationRequestSerializers private constructor() {
    companion object {
        fun serializer(): KSerializer<RegistrationRequest> {
            return RegistrationRequestSerializer
        }
    }
}
