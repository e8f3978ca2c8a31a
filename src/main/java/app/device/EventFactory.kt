package app.device

import com.belnevio.MMEUtilities

/**
 * Builds the application objects that are sent to the server.
 */
class EventFactory {
    /** The "android_message_digest" object for one installed package and its APK hashes. */
    fun createDigestEvent(packageName: String, packageVersion: String, packageHashes: List<String>): ApiRequest =
        AmdApplicationObject(PackageList2(listOf(AndroidMessageDigest(packageName, packageVersion, packageHashes))))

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

    /** The risk-model request for the models with the given numeric ids. */
    fun createModelLogRequest(models: List<Int>): ApiRequest = MobileRiskModelRequest(ModelsPayload(models))
}
