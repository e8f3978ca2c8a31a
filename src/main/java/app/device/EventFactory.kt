package app.device

import com.belnevio.MMEUtilities

/**
 * Builds the application objects that are sent to the server.
 */
class EventFactory {
    /** The "android_message_digest" object for one installed package and its APK hashes. */
    fun createDigestEvent(packageName: String, packageVersion: String, packageHashes: List<String>): ApiRequest =
        AmdApplicationObject(PackageList(listOf(AndroidMessageDigest(packageName, packageVersion, packageHashes))))

    /** The "uba_token" object carrying the given token. */
    fun createUbaEvent(token: String): ApiRequest = TokenApplicationObject(UbaToken(token))

    /** The "afa_token" object carrying the given token. */
    fun createAfaEvent(token: String): ApiRequest = AFATokenApplicationObject(AfaTokenPayload(token))

    /** The "custom_event" object carrying [vars] under the event [name], stamped with the current time. */
    fun createEvent(vars: Map<String, String>, name: String?): ApiRequest =
        CustomEvent(LogEvent(name.orEmpty(), MMEUtilities.getFormattedDateTime(System.currentTimeMillis()), vars))

    /**
     * The "request_delta" object asking for [rootEventType] to move from the held [sigfileType]
     * version to [signatureVersion] (null: the newest).
     */
    fun createVersionEvent(rootEventType: String, sigfileType: String, signatureVersion: String?): ApiRequest =
        DeltaRequest(VersionChange(rootEventType, sigfileType, signatureVersion))

    /** The sigfile request for one log type, at [version] (null: the newest). */
    fun createLogRequest(type: String, version: String?): ApiRequest = SigFileRequest(TypedVersion(type, version))

    /**
     * The "registration_request" object: the device's RSA [publicKey] (it both encrypts and signs),
     * the [accountId] and the device's identifiers, those without a value left out. The device
     * reads registration responses and signature lists; Android reports every app the same fixed
     * Wi-Fi MAC address.
     */
    fun registerDevice(publicKey: String, accountId: String, deviceIds: Map<String, Any?>): ApiRequest =
        RegistrationRequest(DeviceRegistration(
            accountGUID = accountId,
            broadcastSupported = false,
            iaId3 = deviceIds["ia_id_3"]?.toString(),
            pid = deviceIds.mapNotNull { (name, value) -> value?.let { NameValuePair(name, it.toString()) } },
            platform = "android",
            publicEncryptionKey = publicKey,
            publicSigningKey = publicKey,
            requireSiglist = true,
            sdkVersion = "Android-MME-FULL-2025.1.1",
            status = "new",
            supportsRegResponse = true,
            type = null,
            wifiMacAddress = "02:00:00:00:00:00",
        ))

    /** The "unregister" object; it has no fields. */
    fun createEmptyEvent(): ApiRequest = UnregisterRequest()

    /** The risk-model request for the models with the given numeric ids. */
    fun createModelLogRequest(models: List<Int>): ApiRequest = MobileRiskModelRequest(ModelsPayload(models))
}
