package app.device

import kotlinx.serialization.KSerializer

object SerializerHolder2 {
    /**
     * Every call returns the same UpdateEnrollmentSerializer reference.
     */
    fun serializer(): KSerializer<UpdateInAuthenticateEnrollment> {
        return UpdateEnrollmentSerializer
    }
}
