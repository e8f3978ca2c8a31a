/*
 * Guards SDK setup and the device state that later calls rely on. initDevice checks the server
 * keys' signature against a built-in RSA key and runs ConfigInitializer; only after both succeed
 * does it set the in-memory initialized flag. resetSdk clears that flag, cancels the job and
 * regenerates keys. initDevice and resetSdk share one mutex, so they never overlap. Most other
 * calls need the initialized flag, and entitlement checks also need both stored registration
 * flags; entitlements come from ConfigStore and the persisted config from SessionStore.
 */
package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec

class SdkInitializer(
    val scope: CoroutineScope,
    val crypto: CryptoKeyStore,
    private val migrationManager: ConfigUpgrader,
    private val remoteConfigRepo: ConfigStore,
    internal val resilientIdService: InstallIdStore,
    val stateStorage: SessionStore,
    val storage: SecureStorage,
    val disclosureService: DisclosureState
) {
    companion object {
        const val sigListUpdatedTimeKey = "sigListUpdatedTime"
    }

    var job: Job? = null
    /**
     * Kept only in memory, so a new instance starts uninitialized even when SessionStore still
     * holds config.
     */
    private var initialized = false
    private val mutex = Mutex()

    /**
     * Cancels any running job, clears crypto keys and regenerates storage keys before marking the
     * device uninitialized, all under the lock.
     */
    suspend fun resetSdk() {
        mutex.withLock {
            job?.cancel()
            job = null
            crypto.clearKeys()
            storage.generateKeys()
            initialized = false
        }
    }

    /**
     * Throws the same error whether the in-memory flag is unset or no config was persisted.
     */
    fun getInitParams(): InMobileConfig {
        if (!initialized) throw InMobileFailedException("The device is not initialized")
        return stateStorage.getInitParams()
            ?: throw InMobileFailedException("The device is not initialized")
    }

    /** Offline: set up without a register URL, so answers come from the stored signature files. */
    fun isOfflineMode(): Boolean = getInitParams().registerURL == null

    fun getUbaId(): String? {
        return stateStorage.getUbaId()
    }

    /**
     * Throws, rather than returning false, when the device is not initialized or registered or no
     * entitlement list is stored.
     */
    fun hasEntitlement(entitlement: Entitlement): Boolean {
        loadEntitlements()
        val entitlements = remoteConfigRepo.getEntitlements()
            ?: throw InMobileFailedException("Entitlement info could not be found")
        return entitlements.contains(entitlement.value)
    }

    suspend fun initDevice(sender: String? = null, serverKeys: InMobileServerKeys? = null,
        serverUrl: String? = null, serverMethod: String? = null, initParams: InMobileConfig? = null) {
        mutex.withLock {
            // An explicit serverKeys argument wins over the keys inside initParams.
            val serverKeys = serverKeys ?: initParams?.serverKeys
                ?: throw InvalidParameterException("Invalid server keys")
            applyServerKeys(serverKeys)
            serverKeys.encryptionAlgorithm?.let { RsaesOaepAlgorithmResolver.parseLenient(it) }
            // coroutineScope waits for ConfigInitializer and any children it launches. If that
            // work throws, initialized stays false and the lock is released.
            coroutineScope {
                (ConfigInitializer(this@SdkInitializer, initParams, sender, serverKeys, serverUrl, serverMethod, null)
                    as suspend CoroutineScope.() -> Unit)(this)
            }
            initialized = true
        }
    }

    fun isInitialized() = initialized

    // Registration counts only when both stored registration flags are set.
    fun isRegistered(): Boolean {
        return stateStorage.isRegistered() && stateStorage.isInstructionSetReceived()
    }

    fun markRegistered() {
        // Sets only the first flag, so isRegistered stays false until markRegistrationConfirmed is
        // also called.
        stateStorage.setRegisteredState(true)
    }

    fun markRegistrationConfirmed() {
        stateStorage.setInstructionSetReceived(true)
    }

    /**
     * A null list skips its check. An empty stored list always fails. An empty anyOf also fails,
     * because none is then true.
     */
    fun verifyEntitlements(allOf: Collection<Entitlement>? = null, anyOf: Collection<Entitlement>? = null) {
        loadEntitlements()
        val entitlements = remoteConfigRepo.getEntitlements()
            ?: throw InMobileFailedException("Entitlement info could not be found")
        if (entitlements.isEmpty())
            throw InMobileFailedException("InMobile or InAuthenticate entitlement missing")
        // Every allOf entry must be present. With stored {A}, allOf [A, B] throws at B.
        allOf?.forEach {
            if (entitlements.contains(it.value)) return@forEach
            throw InMobileFailedException("InMobile or InAuthenticate entitlement missing")
        }
        // At least one anyOf entry must match. With stored {A}, anyOf [B, C] throws.
        if (anyOf != null && anyOf.none { entitlements.contains(it.value) })
            throw InMobileFailedException("InMobile or InAuthenticate entitlement missing")
    }

    fun requireInitialized() {
        if (!isInitialized()) throw InMobileFailedException("The device is not initialized")
    }

    /** The registration state holds only for an initialized device; throws otherwise. */
    fun refreshRegistration() = requireInitialized()

    /** Unloads the disclosure map, so every disclosure counts as granted again. */
    fun clearDisclosureFlags() {
        disclosureService.setDisclosures(null)
    }

    /**
     * Checks preconditions only: initialized, then registered with both flags.
     */
    fun loadEntitlements() {
        requireInitialized()
        if (!isRegistered()) throw InMobileFailedException("The device is not registered")
    }

    fun clearCaches() {
        // Stamps the signature list as updated now, which makes isSignatureListStale false for the
        // next age window.
        storage.putPlainString(sigListUpdatedTimeKey, "${System.currentTimeMillis()}")
    }

    fun setDisclosures(disclosures: Map<MMEConstants.DISCLOSURES, Boolean>) {
        disclosureService.replaceDisclosures(disclosures)
    }

    fun isSignatureListStale(age: Int): Boolean {
        // Days to milliseconds: age 2 gives 172,800,000.
        val ageMillis = age.toLong() * 24 * 60 * 60 * 1000
        // With no stored stamp the time is 0, so any positive age reports stale. A non-numeric
        // value makes toLong throw.
        val timestamp = storage.getPlainString(sigListUpdatedTimeKey)?.toLong() ?: 0L
        return System.currentTimeMillis() - timestamp > ageMillis
    }

    fun updateConfig(mutator: (InMobileConfig) -> InMobileConfig) {
        val config = getInitParams()
        val updated = mutator(config)
        // Persists only when the mutator returns a config that is not equal to the current one.
        // getInitParams throws first if the device is uninitialized.
        if (updated != config)
            stateStorage.setInitParams(updated)
    }

    // Tries a PSS signature first, then a PKCS#1 signature over the keys with a trailing newline.
    private fun applyServerKeys(serverKeys: InMobileServerKeys) {
        var label = "ServerKeysSignaturePSS"
        val trustedKey = TextCodec.base64DecodeBytes("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtWAU5R4madXmWy+9j0oUvJU6g0+2e3YZHAFOoYwj55g0j9f2FIbgdKWzSu/6re7NodctM+uuDV2WPp1s9t1Z+eJnvxU6Xv0mkM4wHbD78aqw+HHPQrw2JSbbQZcUzUgjwrBgca2cyEWnxuXeGt3SJDJJGvt6t5xWYApZLxH7x+Wf51LWHSaDME1I/aMKD+UbweN/ZH8QlO1dfXDaCzfB1ZPegpoIXV1NkrYBrA5tWsqVwaI725RMo7Lxy8Fb9T7nn8Hx76/SwysNVfMIQkDcBywWPPMfetuPZCeLiVgCClrpfyzz80cHVlK4UO+XPLmYgiTiRdoAPg2qj0IPKNvqrQIDAQAB")
        val signature = TextCodec.base64DecodeBytes(serverKeys.signature)
        // The signed data is the signing key followed by the encryption key, with no separator.
        var verified = verifyPssSignature(trustedKey, (serverKeys.signingPubKey + serverKeys.encryptionPubKey).toByteArray(), signature)
        if (!verified) {
            label = "ServerKeysSignaturePKCS1"
            verified = crypto.verifySignature(trustedKey, (serverKeys.signingPubKey + serverKeys.encryptionPubKey + "\n").toByteArray(), signature)
        }
        // Records which scheme was tried last, even when verification then fails.
        ApiStatsStore.addKey(label)
        if (!verified) throw InMobileFailedException("Failed to verify the server keys")
    }

    private fun verifyPssSignature(publicKey: ByteArray, data: ByteArray, signature: ByteArray): Boolean {
        return try {
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKey))
            val verifier = Signature.getInstance("RSASSA-PSS")
            // PSS with SHA-256 and MGF1-SHA-256, a 32-byte salt and trailer field 1.
            verifier.setParameter(PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1))
            verifier.initVerify(key)
            verifier.update(data)
            verifier.verify(signature)
        } catch (e: GeneralSecurityException) {
            false
        }
    }
}
