package app.device

import kotlinx.serialization.KSerializer

class InAuthenticateEnrollmentSerializerProvider private constructor() {
    /**
     * Always returns the generated serializer of InAuthenticateEnrollment; the private
     * constructor prevents outside construction.
     */
    fun serializer(): KSerializer<InAuthenticateEnrollment> = InAuthenticateEnrollment.serializer()
}
