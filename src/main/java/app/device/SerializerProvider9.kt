package app.device

import kotlinx.serialization.KSerializer

class SerializerProvider9 private constructor() {
    /**
     * Always returns the same EnrollmentSerializer object; the private constructor prevents
     * outside construction.
     */
    fun serializer(): KSerializer<InAuthenticateEnrollment> = EnrollmentSerializer
}
