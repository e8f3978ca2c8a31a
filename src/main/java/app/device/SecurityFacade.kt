/*
 * Serves as the single entry point for the SDK's device-security operations: setup, signature-file
 * requests and lookups, log and payload sending, server-reply handling, root detection and
 * biometrics. Most operations first check entitlements through stateManager and then either build
 * a request with requestFactory or hand the work to a helper that receives this facade and reads
 * its services. Server replies come back through handlePayload, which passes each decoded object
 * to the service that owns it and gathers the values that callers need into one map. All
 * persistent state lives in the injected services; the facade itself holds only requestFactory.
 */
package app.device

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.InAuthenticateMessage
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InMobileVersionInfo
import com.belnevio.InMobileVersionInfoService
import com.belnevio.InvalidParameterException
import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.MalwareLog
import com.belnevio.RootLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import java.util.ServiceLoader

class SecurityFacade(
    val appVerificationService: AppDigestGenerator,
    val crypto: CryptoKeyStore,
    val dataManager: DataResolver,
    val inAuthenticate: InAuthenticateService,
    val logCollectionService: LogConfigManager,
    private val malwareService: MalwareScanner,
    val metadataService: DeviceInfoCollector,
    val mlService: MLModelManager,
    val opaqueObjectService: ResponseProcessor,
    val remoteConfigRepo: ConfigStore,
    val rootDetection: RootDetector,
    private val serializer: JsonCodec,
    val stateManager: SdkInitializer
) {

    /**
     * Builds the request events for fetchSigfile, fetchDefaultSigfile, refreshConfig and
     * syncSigfile; each facade gets its own instance.
     */
    val requestFactory = EventFactory()

    /**
     * Requests the malware signature file, sending a versioned request when the stored signature
     * data is not of the legacy "malware" type.
     */
    suspend fun fetchSigfile(
        requestList: List<String>?,
        signatureVersion: String?
    ): ByteArray? {

        if (requestList.isNullOrEmpty()) {
            throw InvalidParameterException("Request list is null or empty")
        }

        val validSigfiles = listOf("MW_SIG", "malware")

        // Every entry must be "MW_SIG" or "malware"; for example, ["MW_SIG", "root"] throws here.
        if (!validSigfiles.containsAll(requestList) || requestList.any { !validSigfiles.contains(it) }) {
            throw InvalidParameterException("Request list contains an invalid value")
        }

        // The list is checked before entitlements, so bad input throws InvalidParameterException
        // even when entitlements are missing.
        stateManager.verifyEntitlements(allOf = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))

        if (signatureVersion != null && !versionPattern.matches(signatureVersion)) {
            throw InvalidParameterException("Invalid version format")
        }

        val versionInfo = malwareService.getVersionInfo()

        // 기존 malware 시그파일은 일반 시그파일 요청으로 처리
        if (versionInfo == null || versionInfo.type == "malware") {
            // The caller's list is replaced by ["MW_SIG"] here, and fetchSigfiles repeats the
            // entitlement and version checks.
            return fetchSigfiles(
                requestList = listOf("MW_SIG"),
                signatureVersion = signatureVersion
            )
        }

        // The stored signature version is sent as sigfileType, next to the requested
        // signatureVersion.
        val event = requestFactory.createVersionEvent(
            rootEventType = "MalwareSigfile",
            sigfileType = versionInfo.version,
            signatureVersion = signatureVersion
        )

        return opaqueObjectService.sendPayloads(requests = arrayListOf(event))
    }

    /**
     * Sends an empty event with no input or entitlement checks.
     */
    suspend fun fetchDefaultSigfile(): ByteArray? {
        val request = requestFactory.createEmptyEvent()
        return opaqueObjectService.sendPayloads(requests = listOf(request))
    }

    suspend fun fetchSigfiles(
        requestList: List<String>?,
        signatureVersion: String?
    ): ByteArray? {
        if (requestList.isNullOrEmpty()) {
            throw InvalidParameterException("Request list is null or empty")
        }

        // Unlike fetchSigfile, this method checks entitlements before it validates the version and
        // the list contents.
        stateManager.verifyEntitlements(allOf = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))

        if (signatureVersion != null && !versionPattern.matches(signatureVersion)) {
            throw InvalidParameterException("Invalid version format")
        }

        val validSigfiles = listOf("LOG_CONFIG", "ROOT_SIG", "root", "MW_SIG", "malware", "model")

        // Passes when at least one entry of the request list is one of these known types.
        if (!validSigfiles.any { requestList.contains(it) }) {
            throw InvalidParameterException("Request list contains an invalid value")
        }

        // coroutineScope returns only after the helper's child coroutines finish; a failure in any
        // of them cancels the others and is rethrown to the caller. The signature version is
        // passed to the helper as sessionId.
        return coroutineScope {
            SendLogsContinuation(
                logs = requestList,
                apiCore = this@SecurityFacade,
                sessionId = signatureVersion
            ).invoke()
        }
    }

    /**
     * The path string goes to the loader as appKey, the types as logs and the metadata as
     * disclosures; the loader runs in this call's scope.
     */
    suspend fun uploadLogs(
        logFilePaths: String?,
        types: List<MMEConstants.Logs>?,
        metadata: Map<MMEConstants.DISCLOSURES, Boolean>?
    ): String? = coroutineScope {
        DisclosureLoader(
            disclosures = metadata,
            appKey = logFilePaths,
            logs = types,
            owner = this@SecurityFacade
        ).load(this)
    }

    /**
     * Returns the locally stored or server-reported version for a list type; a null or blank type
     * throws before any entitlement work.
     */
    fun getSigfileContent(listType: String?): String? {
        if (listType.isNullOrBlank()) {
            throw InvalidParameterException("ListType parameter is null or empty")
        }

        // This method loads entitlements instead of verifying them, so it does not require
        // INMOBILE and INAUTHENTICATE.
        stateManager.loadEntitlements()

        // "model" yields the string form of all model infos, and "MW_SIG" yields null when no
        // version info is stored. The raw names "root" and "malware" fall to the else branch and
        // throw.
        return when (listType) {
            "LOG_CONFIG" -> logCollectionService.getLogConfigListVersion()
            "ROOT_SIG" -> rootDetection.getRootSigVersion()
            "MW_SIG" -> malwareService.getVersionInfo()?.version
            "model" -> mlService.getModelInfos().values.toString()
            "REMOTE_ROOT_SIG" -> remoteConfigRepo.getRemoteRootSigVersion()
            "REMOTE_LOG_CONFIG" -> remoteConfigRepo.getRemoteLogConfigVersion()
            "REMOTE_MW_SIG" -> remoteConfigRepo.getRemoteMwSigVersion()

            else -> throw InvalidParameterException("Could not find a valid sigfile")
        }
    }

    fun getScoringLog(type: MMEConstants.MLEventType): MLScoringLog? {
        stateManager.verifyEntitlements(allOf = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        return mlService.getScoringLog(eventType = type)
    }

    /**
     * Resolves only the malware report key and returns the datum found under it.
     */
    suspend fun fetchMalwareLog(): MalwareLog? {
        stateManager.verifyEntitlements(allOf = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        val list = listOf(DataKeys.malwareReportKey)
        val result = dataManager.resolveAll(datumIdentifiers = list)
        return result.findDatum(DataKeys.malwareReportKey)
    }

    /**
     * Every argument except the log collection defaults to null; all of them are forwarded
     * unchanged to the processing helper.
     */
    suspend fun sendLogs(
        logsList: Collection<MMEConstants.Logs>?,
        metaData: Map<String, String>? = null,
        transactionId: String? = null,
        disclosuresList: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null,
    ): ByteArray? {
        return coroutineScope {
            DisclosureProcessingLambda(
                eventData = metaData,
                logs = logsList,
                disclosures = disclosuresList,
                eventKey = transactionId,
                eventType = eventType,
                facade = this@SecurityFacade
            ).invoke(this)
        }
    }

    /**
     * The event name becomes the helper's suffix, the error codes its events and isBlocked its
     * force flag.
     */
    suspend fun collectEvent(
        eventName: String?,
        errorCodes: Collection<String>,
        eventType: MMEConstants.MLEventType? = null,
        isBlocked: Boolean = false
    ): Pair<ApiRequest, LogGenerationResults> {
        return coroutineScope {
            reportEventLambda(
                events = errorCodes,
                force = isBlocked,
                priority = eventType,
                suffix = eventName,
                reporter = this@SecurityFacade
            )
        }
    }

    suspend fun sendPayload(
        metadata: Map<String, String>? = null,
        data: EnrollmentToken? = null
    ): ByteArray? {
        return coroutineScope {
            PrepareHeadersJob(
                service = data,
                params = metadata,
                client = this@SecurityFacade
            ).invoke(this)
        }
    }

    /**
     * Decodes a server reply, applies each object to its service and returns the values callers
     * need, keyed by name.
     */
    suspend fun handlePayload(objValues: ByteArray?): Map<String, Any> {
        // Registration is refreshed before the payload is checked, so it runs even when the
        // payload is then rejected as null or empty.
        stateManager.refreshRegistration()

        if (objValues == null || objValues.isEmpty()) {
            throw InvalidParameterException("The payload from the server is null or empty")
        }

        val result = opaqueObjectService.processPayload(payload = objValues)
        val accumulator = LinkedHashMap<String, Any>()

        // Objects are handled in their decoded order, and a later object that writes the same key
        // replaces the earlier value. For example, two "malwareV2" lists with versions "4" and "5"
        // leave "malware" -> "5".
        for (item in result.objs) {
            when (item) {
                is RegistrationResponse -> {
                    // Risk models are applied before the signature lists in the same registration
                    // response are stored.
                    item.data.riskModel?.let { mlService.applyModels(models = it.data.models) }

                    item.data.signatureLists.forEach { storeLogEntry(data = it.data) }

                    accumulator.putAll(from = item.data.responseMap())
                    // The server's answer confirms the registration; isRegistered needs this flag.
                    stateManager.markRegistrationConfirmed()
                    stateManager.clearDisclosureFlags()
                }

                is ServerInstructionSet -> {
                    remoteConfigRepo.updateInstructionSet(instructions = item)
                }

                is SigFileVersions -> {
                    remoteConfigRepo.updateSigVersions(sigVersions = item)
                }

                is MobileRiskModelResponse -> {
                    mlService.setModelsFromReply(model = item)
                }

                is MobileRiskModelVersionResponse -> {
                    mlService.updateFromPayload(models = item)
                }

                is SignatureList -> {
                    val data = item.data

                    storeLogEntry(data)

                    // The result is keyed by list type, and "malwareV2" is reported as
                    // "malware". For example, a "malwareV2" list with version "5" puts
                    // "malware" -> "5" into the map.
                    val formattedSigVer = data.type.replace("malwareV2", "malware")

                    accumulator[formattedSigVer] = data.version
                }

                is ResponseDelta -> {
                    // Every entry of the app-signature map is merged into the result, replacing
                    // any earlier values under the same keys.
                    val appSig = malwareService.getAppSignatures(data = item)
                    accumulator.putAll(from = appSig)
                }

                is CustomerMessages -> {
                    val response = inAuthenticate.extractMessages(customerMessagesObj = item)
                    // "result" holds the raw message list and "messages" holds what extractMessages
                    // returned. Both are stored as JSON strings.
                    accumulator["result"] = serializer.encodeToString(value = item.data, serializer = MessageList.serializer())
                    accumulator["messages"] = serializer.encodeToString(
                        value = response,
                        serializer = ListSerializer(InAuthenticateMessage.serializer())
                    )
                }
                is LogResponse -> {
                    val id = item.data.transactionId
                    accumulator["transactionId"] = id
                }
                is ErrorResponse -> {
                    val error = item.data

                    // Throwing here stops the loop, but the objects handled before this one have
                    // already been stored in their services. Any other error type is only logged,
                    // and the loop goes on.
                    if (error?.type == "license_expired") {
                        throw InMobileFailedException("The SDK license is expired")
                    }

                    PayloadRegistry.logError("HandlePayload error: ${item.data}")
                }
                else -> {}
            }
        }

        return accumulator
    }

    /**
     * Only "malwareV2", "log_config" and "root" data are stored; any other type, including
     * "malware", is skipped without error.
     */
    private fun storeLogEntry(data: SignatureData) {
        when (data.type) {
            "malwareV2" -> malwareService.importSigData(sigData = data)
            "log_config" -> logCollectionService.saveLogConfig(data = data)
            "root" -> rootDetection.saveRootSig(sigData = data)
        }
    }

    /**
     * Checks module versions, decodes the server keys from JSON and sets up the device state.
     */
    suspend fun initialize(
        accountKey: String?,
        initMessage: ByteArray?,
        userId: String? = null,
        transactionId: String? = null
    ) {
        // The registry is reset and module versions are checked before the parameters, so a
        // version mismatch is reported even when the arguments are also invalid.
        PayloadRegistry.reset()

        ensureInitialized()

        if (accountKey.isNullOrEmpty()) {
            throw InvalidParameterException("AccountGUID is null or empty during initialize")
        }

        if (initMessage == null || initMessage.isEmpty()) {
            throw InvalidParameterException("ServerKeysMessage is null or empty during initialize")
        }

        // Any failure while decoding is logged and then replaced by InMobileFailedException.
        val serverKeys = try {
            serializer.decodeFromString(
                json = initMessage.decodeToString(),
                serializer = InMobileServerKeys.serializer()
            )
        } catch (t: Throwable) {
            PayloadRegistry.logException(t)
            throw InMobileFailedException("Failed to deserialize the server keys")
        }

        // The account key, and the user id when present, are passed as SHA-256 hex strings; the
        // transaction id is passed unchanged, and a null user id gives a null serverUrl.
        stateManager.initDevice(
            sender = TextCodec.sha256Hex(accountKey),
            serverKeys = serverKeys,
            serverUrl = userId?.let { TextCodec.sha256Hex(it) },
            serverMethod = transactionId
        )
    }

    /**
     * When forced is true and GDIS is missing, this returns null; when forced is false, the
     * entitlement check is skipped and an event is always built.
     */
    suspend fun refreshConfig(forced: Boolean = true): ApiRequest? {
        if (forced && !stateManager.hasEntitlement(Entitlement.GDIS)) return null

        // The resolved value must be a String, or the cast throws.
        val afaToken = dataManager.resolve(datumIdentifier = StorageKeys.afaTokenKey) as String

        return requestFactory.createUbaEvent(token = afaToken)
    }

    /**
     * Entitlements are checked on the caller's dispatcher, and only the root scan itself moves to
     * the IO dispatcher.
     */
    suspend fun detectRoot(forced: Boolean): RootLog {
        stateManager.verifyEntitlements(allOf = listOf(Entitlement.INMOBILE, Entitlement.INAUTHENTICATE))
        return withContext(Dispatchers.IO) {
            RefreshLambda(this@SecurityFacade, forced).invoke(this)
        }
    }

    suspend fun refreshState() {
        stateManager.resetSdk()
    }

    suspend fun prepareSession(): ApiRequest? = coroutineScope {
        ConfigSyncLambda(securityFacade = this@SecurityFacade).invoke(this)
    }

    /**
     * Builds an advertising-token event when the stored token is present, and returns null
     * otherwise.
     */
    suspend fun syncSigfile(): ApiRequest? {
        val keys = listOf(StorageKeys.advertisingKey)
        val result = dataManager.resolveAll(datumIdentifiers = keys)
        val authToken = result.requireDatum(id = StorageKeys.advertisingKey)

        if (authToken != null) {
            return requestFactory.createAfaEvent(token = authToken)
        }

        return null
    }

    /**
     * Unlike isBiometricReady, this method reads the registration state without refreshing it
     * first.
     */
    fun isReady(): Boolean {
        return stateManager.isRegistered()
    }

    fun isBiometricReady(): Boolean {
        stateManager.refreshRegistration()
        return getBiometricAuthenticator().isAvailable()
    }

    /**
     * Goes through the same build and entitlement checks as isBiometricReady but does not refresh
     * registration.
     */
    fun authenticateBiometric(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        getBiometricAuthenticator().authenticate(
            activity = activity,
            promptInfo = promptInfo,
            callback = callback
        )
    }

    /**
     * The build check runs before the entitlement check, so a build without the Full level always
     * fails with the version message, whatever the entitlements.
     */
    private fun getBiometricAuthenticator(): BiometricService {
        if (!NetworkState.includes(NetworkState.Full)) {
            val required = NetworkState.Full
            val current = NetworkState.current()
            val message = "Biometrics features are only available in the " +
                    "\"${required}\" library versions, you are running \"$current\"."

            throw InMobileFailedException(message)
        }

        stateManager.verifyEntitlements(
            allOf = listOf(
                Entitlement.INMOBILE,
                Entitlement.INAUTHENTICATE
            )
        )

        val authenticator = InMobileCore.getService(kClass = BiometricService::class)
        return authenticator
    }

    // 모든 InMobile 모듈의 기본 버전이 런타임 모듈과 같은지 확인
    private fun ensureInitialized() {
        // ServiceLoader finds every registered version-info provider on the classpath, and the map
        // below reads each provider's runtime version info.
        val services = ServiceLoader.load(
            InMobileVersionInfoService::class.java
        )
        val versions = services
            .map { it.runtimeVersionInfo }

        fun err(): String {
            return "InMobile runtime version info could not be validated." +
                    "Please verify your InMobile dependency declarations and ensure that the" +
                    "AARs are not modified."
        }

        // Throws when no provider reports the module id "inmobile-runtime".
        val runtimeInfo = versions.firstOrNull { it.moduleId == "inmobile-runtime" } ?: throw InMobileFailedException(
            err()
        )
        val videInfos = versions.filterNot {
            it == runtimeInfo
        }

        // The base version is the text before the first hyphen; for example, "3.1.0-rc1" gives
        // "3.1.0".
        val baseVersion = runtimeInfo.versionNum.split("-")[0]

        // With only the runtime module found, there is nothing to compare.
        if (videInfos.isEmpty()) {
            return
        }

        for (item in videInfos) {
            // A module "3.1.0-hotfix" matches base "3.1.0", while "3.2.0" throws.
            if (item.versionNum.split("-")[0] != baseVersion) {
                // The message lists every module, the runtime included, sorted with
                // ModuleIdComparator and formatted by VersionDescriptionMapper; a limit of -1
                // means no entry is truncated.
                val sortedIds = versions
                    .sortedWith(comparator = ModuleIdComparator<InMobileVersionInfo>())
                    .joinToString(
                        separator = ",",
                        prefix = "[",
                        postfix = "]",
                        limit = -1,
                        truncated = "..."
                    ) {
                        VersionDescriptionMapper(it)
                    }
                val message = "InMobile version mismatch found. " +
                        "Expecting base version $baseVersion, found $sortedIds"

                throw InMobileFailedException(message)
            }
        }
    }

    companion object {
        /**
         * Accepts one, two or three dot-separated digit groups, such as "7", "7.2" or "7.2.10";
         * callers use matches, so the whole string must fit.
         */
        private val versionPattern = Regex("((\\d+)\\.(\\d+)\\.(\\d+))|((\\d+)\\.(\\d+))|(\\d+)")
    }
}
