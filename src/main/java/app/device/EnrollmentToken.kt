package app.device

data class EnrollmentToken(val deviceToken: String?) {

    /**
     * The output contains the raw deviceToken, or "null" when it is absent.
     */
    override fun toString(): String {
        return "InAuthenticateEnrollment(deviceToken=$deviceToken)"
    }

}
