package app.device

import kotlinx.serialization.KSerializer

/**
 * Returns UpdateEnrollmentSerializer as the KSerializer used for UpdateInAuthenticateEnrollment
 * values.
 */
object UpdateInAuthenticateEnrollmentSerializerHolder {
    fun serializer(): KSerializer<UpdateInAuthenticateEnrollment> {
        return UpdateEnrollmentSerializer
    }
}
