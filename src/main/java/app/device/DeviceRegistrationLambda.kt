package app.device

import com.belnevio.InMobileFailedException
import com.belnevio.MMEUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Builds the request payload bytes. The requests and the device metadata are serialized,
 * optionally passed through [ResponseProcessor.compress] and processed by the crypto
 * service. The result is wrapped with a header and an integrity block.
 *
 * @param serviceLocator        the processor that provides storage, serializer and crypto services
 * @param deviceConfig          device metadata; collected from the metadata service when null
 * @param requests              the requests to send
 * @param forceCompression      true to always pass the serialized requests through compress
 */
internal class DeviceRegistrationLambda(
    private val serviceLocator: ResponseProcessor,
    private val deviceConfig: Metadata?,
    private val requests: List<ApiRequest>,
    private val forceCompression: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope): ByteArray {
        // Fails before any debugger call or serialization when the device has no stored config.
        val config = serviceLocator.stateStorage.getInitParams()
            ?: throw InMobileFailedException("The device is not initialized")

        serviceLocator.payloadDebugger.stopWork()

        val collectedConfig = deviceConfig ?: IdentityRequestJob(serviceLocator.metadataService, true, null, DisabledLogs(), null).run()

        val requestEnvelope = OpaqueObject(
            version = 1.1f,
            objs = requests,
            metadata = collectedConfig
        )

        val serializedEnvelope = serviceLocator.serializer.encodeToBytes(
            requestEnvelope, OpaqueObject.serializer()
        )
        serviceLocator.payloadDebugger.recordRequest(serializedEnvelope)

        // Encoding runs alongside the remaining steps; its result becomes the bodyMd
        // field.
        val requestBytesJob = scope.async {
            BytesEncoder(serializedEnvelope).invoke()
        }

        // A null from getGzipSupport counts as disabled; only an explicit true enables it.
        val shouldDecompress = forceCompression ||
                serviceLocator.remoteConfigRepo.getGzipSupport() == true

        // The debugger gets bytes from this step only when this branch runs.
        val clearRequest = if (shouldDecompress) {
            val compressed = serviceLocator.compress(serializedEnvelope)
            serviceLocator.payloadDebugger.uploadBytes(compressed)
            compressed
        } else {
            serializedEnvelope
        }

        // This one result feeds both jobs below and supplies the AES key for escrow.
        val encryptedPayload = serviceLocator.crypto.decrypt(clearRequest)
        val keyIdJob = scope.async { StoreReader(encryptedPayload).invoke() }
        val macJob = scope.async { encryptedPayload.ciphertext.toBase64() }
        val aesKey = encryptedPayload.aesKey
        val metricsJob = scope.async { config.serverKeys.encryptionPubKey }
        // The same algorithm drives escrow key handling and is reported as asym.
        val escrowAlg = RsaesOaepAlgorithmResolver.parseLenient(config.serverKeys.encryptionAlgorithm)
        val escrowAesKeyJob = scope.async {
            KeyExchangeTask(serviceLocator, config, aesKey, escrowAlg).invoke()
        }

        val antiReplay = AntiReplay2(
            messageId = "0." + serviceLocator.generateRandomId(),
            time = MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
        )

        val serverPublicKey = ByteCodec.toBase64(
            serviceLocator.crypto.getRsaPublicKey().encoded
        )
        val signatureKeyId = escrowAlg.algorithmName()

        // The KeyExchangeTask result fills wrappedSymEnckey and the StoreReader result fills
        // iv; keep this mapping when reordering. A job's exception is rethrown
        // at its await.
        val symKeyList = listOf(metricsJob.await())
        val escrowKeyResult = escrowAesKeyJob.await()
        val headerKeyResult = keyIdJob.await()
        val requestBytesResult = requestBytesJob.await()

        val cryptoInfo = Crypto(
            peerEncPubkey = symKeyList,
            signingPubkey = serverPublicKey,
            wrappedSymEnckey = escrowKeyResult,
            iv = headerKeyResult,
            bodyMd = requestBytesResult,
            antiTamperMd = "N/A",
            antiTamperMode = "N/A",
            asym = signatureKeyId,
            sym = "AES-256-GCM",
            encode = "BASE64",
            wrappedSymIntegKey = "N/A"
        )

        val headerData = HeaderData(antiReplay, cryptoInfo)
        val headerBytes = serviceLocator.serializer.encodeToBytes(
            headerData, HeaderData.serializer()
        )

        val headerContentBytesJob = scope.async {
            BytesDecodeTask(headerBytes).invoke(this)
        }

        // The digest covers the serialized header. The crypto hash is taken over the UTF-8 bytes
        // of the Base64 text, not over the raw digest.
        val digestBase64 = ByteCodec.toBase64(ByteCodec.sha256(headerBytes))
        val sigBase64 = ByteCodec.toBase64(
            serviceLocator.crypto.computeHash(digestBase64.toByteArray())
        )

        val headerContentBytes = headerContentBytesJob.await()
        // The header records whether the request went through compress.
        val headerWrapper = Header(headerContentBytes, digestBase64, shouldDecompress)
        val integrity = Integrity(
            sigBase64,
            "N/A", "signature"
        )

        // Awaited last, so this job overlaps all header and integrity work.
        val clearPartner = macJob.await()

        val clearBytes = serviceLocator.serializer.encodeToBytes(
            Payload(
                encryptedBody = clearPartner,
                header = headerWrapper,
                integrity = integrity
            ),
            Payload.serializer()
        )

        // The debugger sees exactly the bytes that are returned.
        serviceLocator.payloadDebugger.processRecord(
            headerWrapper, integrity, clearBytes
        )

        return clearBytes
    }
}
