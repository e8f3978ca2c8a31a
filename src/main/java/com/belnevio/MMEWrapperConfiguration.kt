package com.belnevio

/**
 * Configuration of the MME wrapper.
 *
 * Use MMEWrapperConfiguration.Builder to create an instance.
 * @param accountID account ID
 * @param serverKeyData server key data
 * @param registrationURL registration URL
 * @param logURL log URL
 * @param applicationID application ID
 * @param automaticUpdateInterval automatic update interval
 * @param burstUrl burst URL
 */
data class MMEWrapperConfiguration(
        val accountID: String,
        val serverKeyData: ServerKeyData,
        val registrationURL: String? = null,
        val logURL: String? = null,
        val applicationID: String? = null,
        val automaticUpdateInterval: Int? = null,
        val burstUrl: String? = null
) {
    /**
     * Only encryptionAlgorithm is optional here.
     */
    data class ServerKeyData(
            val encryptionPubKey: String,
            val encryptionPubKeyType: String,
            val encryptionAlgorithm: String? = null,
            val signature: String,
            val signatureType: String,
            val signingPubKey: String,
            val signingPubKeyType: String
    )

    class Builder {
        /**
         * Every field starts null, and build() decides which ones may stay null.
         */
        private var accountID: String? = null
        private var serverKeyData: ServerKeyData? = null
        private var registrationURL: String? = null
        private var logURL: String? = null
        private var applicationID: String? = null
        private var automaticUpdateInterval: Int? = null
        private var burstUrl: String? = null

        /**
         * Account ID
         * @return This instance for chaining.
         */
        fun accountID(serverURL: String): Builder {
            this.accountID = serverURL
            return this
        }

        /**
         * Burst URL
         * @return This instance for chaining.
         */
        fun burstUrl(burstUrl: String?): Builder {
            // Passing null clears an earlier value. The same holds for applicationID and
            // automaticUpdateInterval.
            this.burstUrl = burstUrl
            return this
        }

        /**
         * Application ID
         * @return This instance for chaining.
         */
        fun applicationID(applicationID: String?): Builder {
            this.applicationID = applicationID
            return this
        }

        /**
         * Log URL
         * @return This instance for chaining.
         */
        fun logURL(logURL: String): Builder {
            // The parameter is non-null, so once set, the log URL can't be cleared. The same holds
            // for registrationURL.
            this.logURL = logURL
            return this
        }

        /**
         * Registration URL
         * @return This instance for chaining.
         */
        fun registrationURL(registrationURL: String): Builder {
            this.registrationURL = registrationURL
            return this
        }

        /**
         * Server key data
         * @return This instance for chaining.
         */
        fun serverKeyData(serverKeyData: ServerKeyData): Builder {
            this.serverKeyData = serverKeyData
            return this
        }

        /**
         * Automatic update interval
         * @return This instance for chaining.
         */
        fun automaticUpdateInterval(automaticUpdateInterval: Int?): Builder {
            this.automaticUpdateInterval = automaticUpdateInterval
            return this
        }

        /**
         * The builder keeps its state after build(), so it can be called again.
         */
        fun build(): MMEWrapperConfiguration {
            // A non-null burstUrl waives both the registration and log URL checks; otherwise each
            // one is checked on its own. These run before the accountID and serverKeyData checks,
            // so a missing URL is reported first. Every failed check throws
            // IllegalArgumentException.
            require(burstUrl != null || registrationURL != null) { "registrationURL must be provided" }
            require(burstUrl != null || logURL != null) { "logURL must be provided" }
            return MMEWrapperConfiguration(
                    requireNotNull(accountID) { "accountID must be provided" },
                    requireNotNull(serverKeyData) { "serverKeyData must be provided" },
                    registrationURL,
                    logURL,
                    applicationID,
                    automaticUpdateInterval,
                    burstUrl
            )
        }
    }
}
