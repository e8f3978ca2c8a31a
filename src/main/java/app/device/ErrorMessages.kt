/*
 * Holds fixed English error texts as compile-time string constants that the compiler copies into
 * every place that reads them. Changing a text therefore reaches callers only after they are
 * recompiled, and any code that matches errors by their text depends on the exact wording.
 */
package app.device

object ErrorMessages {
    /**
     * This constant has the same text as serverResponseInvalid, so the message string alone cannot
     * show which of the two constants produced it.
     */
    const val invalidServerResponse = "Invalid response from the server"
    const val serverResponseInvalid = "Invalid response from the server"
    const val noBiometricsEnrolled = "There is no enrolled supported biometrics on the device"
    const val wifiPermissionDisabled = "Wifi permission is disabled"
    const val lockScreenDisabled = "Lock screen is not enabled"
    /**
     * The three replay texts separate three cases: a repeated message ID, an older message
     * version, and an expired message.
     */
    const val replayDuplicateMessageId = "Replay detection duplicate message ID"
    const val replayMessageVersionOutdated = "Replay detection message version outdated"
    const val replayMessageExpired = "Replay detection message expired"
    /**
     * Texts that say "null or empty" cover both an absent value and a zero-length value with one
     * message.
     */
    const val requestListEmpty = "Request list is null or empty"
    /**
     * The texts for a missing context, server keys message and account GUID all name the
     * initialize step.
     */
    const val contextMissing = "Context is null during initialize"
    const val gpsPermissionDisabled = "GPS permission is disabled"
    const val serverKeysMessageMissing = "ServerKeysMessage is null or empty during initialize"
    const val deviceNotInitialized = "The device is not initialized"
    const val sdkLicenseExpired = "The SDK license is expired"
    const val pendingMessagesHandlingFailed = "Failed to handle pending messages payload"
    /**
     * A single text covers the lack of either of two entitlements, so it does not say which
     * entitlement is missing.
     */
    const val entitlementMissing = "InMobile or InAuthenticate entitlement missing"
    const val logSelectionInvalid = "Selected logs are not in the server log config"
    const val inAuthenticateMessageEmpty = "InAuthenticateMessage is null or empty"
    const val deviceVersionUnsupported = "The device version is not supported"
    /**
     * Rooted and root-cloaked are reported with different texts, so callers can tell the two
     * findings apart.
     */
    const val deviceRooted = "Device is rooted"
    const val deviceRootCloaked = "Device root is cloaked"
    const val malwareFoundOnDevice = "Malware found on the device"
    const val serverCommunicationFailed = "Failed to communicate with the server"
    const val customResponseParameterEmpty = "The custom response message parameter is null or empty"
    const val serverPayloadEmpty = "The payload from the server is null or empty"
    const val responsePayloadMissingKeys = "Failed to validate response payload due to missing keys"
    const val requestListValueInvalid = "Request list contains an invalid value"
    const val serverUrlParameterEmpty = "ServerURL parameter is null or empty"
    const val payloadCompressionFailed = "Failed to compress payload"
    /**
     * The text names initializeCore() literally, so it does not follow any rename of that call.
     */
    const val coreNotInitialized = "initializeCore() was not called"
    /**
     * The wording allows for one or several corrupt local model signature files.
     */
    const val localModelSignatureCorrupt = "Local model signature file(s) are corrupt"
    const val payloadDecompressionFailed = "Failed to decompress payload"
    const val responseDigestInvalid = "Failed to validate response digest"
    const val serverKeysDeserializationFailed = "Failed to deserialize the server keys"
    const val versionFormatInvalid = "Invalid version format"
    const val propertiesLoadFailed = "Failed to load inmobile properties"
    const val sigfileNotFound = "Could not find a valid sigfile"
    const val accountGuidMissing = "AccountGUID is null or empty during initialize"
    const val customerResponseSendFailed = "Failed to send customer response payload"
    /**
     * Malware signature files have texts for corrupt, empty and out-of-date files, while root
     * signature files have texts only for empty and corrupt files.
     */
    const val malwareSignatureCorrupt = "Malware signature file is corrupt"
    const val listTypeParameterEmpty = "ListType parameter is null or empty"
    const val biometricHardwareUnavailable = "Biometric hardware is not available"
    const val malwareSignatureEmpty = "Malware signature file is null or empty"
    const val customLogParameterEmpty = "CustomLog parameter is null or empty"
    const val rootSignatureEmpty = "Root signature file is null or empty"
    /**
     * Names a failure to build a message digest because the version code was invalid, which is
     * different from a digest that fails validation.
     */
    const val digestVersionCodeInvalid = "Failed to generate message digest, version code invalid"
    const val deviceNotRegistered = "The device is not registered"
    /**
     * The generic text, for failures that none of the specific texts describe.
     */
    const val unexpectedError = "An unexpected error has occurred"
    const val rootSignatureCorrupt = "Root signature file is corrupt"
    const val malwareSignatureOutdated = "Malware signature file is out of date"
    const val serverKeysVerificationFailed = "Failed to verify the server keys"
    const val responsePayloadSignatureFailed = "Failed to validate response payload signature"
}
