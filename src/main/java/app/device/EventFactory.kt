package app.device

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

    /**
     * The "request_delta" object asking for [rootEventType] to move from the held [sigfileType]
     * version to [signatureVersion] (null: the newest).
     */
    fun createVersionEvent(rootEventType: String, sigfileType: String, signatureVersion: String?): ApiRequest =
        DeltaRequest(VersionChange(rootEventType, sigfileType, signatureVersion))
}
