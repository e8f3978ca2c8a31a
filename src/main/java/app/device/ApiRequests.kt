/*
 * Sends every request to SecurityFacade in one of two ways: suspend methods return the result from
 * withScope, and callback methods hand it to launchWithCallbackScope, each under a numeric code.
 * Most callback methods are overloads that fill in fixed defaults and pass down to a few methods
 * that actually launch: requestMap, requestCollectionWithKey, requestStringListBytes,
 * sendLogsWithEvent, requestBytes and requestOpaqueObject. Signature-file requests go to
 * fetchDefaultSigfile, fetchSigfile or fetchSigfiles on apiCore. Authentication and log requests
 * build AuthenticateRequestLambda or CustomLogLambda, each handed this instance. Untyped
 * collections are narrowed with filterIsInstance, so elements of another type are dropped without
 * error.
 */
package app.device

import com.belnevio.InMobileCallback
import com.belnevio.MMEConstants

/**
 * Thin wrapper over SecurityFacade. Suspend methods go through withScope and callback methods
 * through launchWithCallback. Each entry point passes its own code from 6001 to 6012, and no two
 * share one, so keep new codes distinct.
 */
class ApiRequests(val apiCore: SecurityFacade) {

    /**
     * Suspend form of requestBytes: it makes the same fetchDefaultSigfile call, but reports under
     * 6003 instead of 6004.
     */
    suspend fun fetchBytesSuspend(): ByteArray? =
        withScope(6003) {
            apiCore.fetchDefaultSigfile()
        }

    /**
     * Suspend form of requestMap, under 6001 rather than 6002. A null session becomes an empty map
     * through orEmpty, so the lambda never receives null.
     */
    suspend fun fetchMapSuspend(
        session: Map<String, String>? = null,
        resetSesh: Boolean = false,
        networkType: String? = null
    ): ByteArray? =
        withScope(6001) {
            // The lambda is built and then invoked at once by the trailing (), and its value
            // becomes the block's result.
            AuthenticateRequestLambda(resetSesh, networkType, this@ApiRequests, session.orEmpty())()
        }

    /**
     * requestDefault, requestMapBytes and requestMapWithFlag all end here with networkType null.
     * Only a direct call can set it.
     */
    fun requestMap(
        session: Map<String, String>? = null,
        resetSesh: Boolean = false,
        networkType: String? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        launchWithCallbackScope<ByteArray>(
            6002,
            callback
        ) {
            AuthenticateRequestLambda(resetSesh, networkType, this@ApiRequests, session.orEmpty())()
        }
    }

    /**
     * This is the only method that calls the singular fetchSigfile. Null items give a null
     * requestList, not an empty one.
     */
    suspend fun fetchCollectionAsync(
        items: Collection<*>?,
        networkType: String? = null
    ): ByteArray? =
        withScope(6007) {
            apiCore.fetchSigfile(
                requestList = items?.filterIsInstance<String>(),
                signatureVersion = networkType
            )
        }

    /**
     * Passes null biometrics, so the request runs under 6006 with no signatureVersion.
     */
    fun requestCollection(
        requestSelectionList: Collection<String>,
        callback: InMobileCallback<ByteArray>
    ) {
        requestCollectionWithKey(requestSelectionList, null, callback)
    }

    /**
     * The biometrics argument is forwarded to fetchSigfiles as signatureVersion.
     */
    suspend fun fetchCollectionOnce(
        collectionParams: Collection<*>?,
        biometrics: String? = null
    ): ByteArray? =
        withScope(6005) {
            apiCore.fetchSigfiles(
                requestList = collectionParams?.filterIsInstance<String>(),
                signatureVersion = biometrics
            )
        }

    /**
     * The list is passed on as given, with no filtering, unlike the Collection<*> suspend
     * variants.
     */
    fun requestStringListBytes(
        requestSelectionList: List<String>,
        networkType: String? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        launchWithCallbackScope<ByteArray>(
            6008,
            callback
        ) {
            apiCore.fetchSigfiles(
                requestList = requestSelectionList,
                signatureVersion = networkType
            )
        }
    }

    /**
     * As in fetchCollectionOnce, biometrics fills the signatureVersion slot.
     */
    fun requestCollectionWithKey(
        requestSelectionList: Collection<String>,
        biometrics: String? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        launchWithCallbackScope<ByteArray>(
            6006,
            callback
        ) {
            // toList turns any Collection into a List, the same form requestStringListBytes
            // passes.
            apiCore.fetchSigfiles(
                requestList = requestSelectionList.toList(),
                signatureVersion = biometrics
            )
        }
    }

    /**
     * CustomLogLambda checks the custom logs and calls apiCore.sendLogs, so nothing is sent from
     * this class directly.
     */
    suspend fun sendEvents(
        collectionForms: Collection<*>? = null,
        logParams: Map<String, String>? = null,
        biometrics: String? = null,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        accepted_terms: Boolean = false,
        logType: MMEConstants.MLEventType? = null
    ): ByteArray? =
        withScope(6009) {
            // Arguments are positional, and their order differs from this method's parameters:
            // accepted_terms comes first and logType last. Reordering them silently swaps meanings
            // wherever the types match.
            CustomLogLambda(
                accepted_terms,
                logParams,
                biometrics,
                this@ApiRequests,
                collectionForms?.filterIsInstance<MMEConstants.Logs>(),
                disclosures.orEmpty(),
                logType).invoke(this)
        }

    /**
     * Fills disclosures with null, loggedInPreviously with false and utility with null, then
     * defers to sendLogsWithEvent under 6010.
     */
    fun sendLogsWithMap(
        disclosure: List<MMEConstants.Logs>? = null,
        methods: MutableMap<String, String>? = null,
        biometrics: String? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        sendLogsWithEvent(
            disclosure,
            methods,
            biometrics,
            null,
            false,
            null,
            callback)
    }

    /**
     * Forwards everything except utility, which is fixed at null.
     */
    fun sendLogsFull(
        disclosure: List<MMEConstants.Logs>? = null,
        methods: MutableMap<String, String>? = null,
        biometrics: String? = null,
        disclosures: MutableMap<MMEConstants.DISCLOSURES, Boolean>? = null,
        loggedInPreviously: Boolean = false,
        callback: InMobileCallback<ByteArray>
    ) {
        sendLogsWithEvent(
            disclosure,
            methods,
            biometrics,
            disclosures,
            loggedInPreviously,
            null,
            callback
        )
    }

    /**
     * Same as sendLogsFull with loggedInPreviously fixed at false.
     */
    fun sendLogsWithDisclosures(
        disclosure: List<MMEConstants.Logs>? = null,
        methods: MutableMap<String, String>? = null,
        biometrics: String? = null,
        disclosures: MutableMap<MMEConstants.DISCLOSURES, Boolean>? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        sendLogsWithEvent(
            disclosure,
            methods,
            biometrics,
            disclosures,
            false,
            null,
            callback
        )
    }

    /**
     * The one log path that takes utility. Like sendEvents it goes through CustomLogLambda to
     * apiCore.sendLogs.
     */
    fun sendLogsWithEvent(
        disclosure: List<MMEConstants.Logs>? = null,
        methods: MutableMap<String, String>? = null,
        biometrics: String? = null,
        disclosures: MutableMap<MMEConstants.DISCLOSURES, Boolean>? = null,
        loggedInPreviously: Boolean = false,
        utility: MMEConstants.MLEventType? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        // Every callback log overload funnels here, so all of them report under the single code
        // 6010.
        launchWithCallbackScope<ByteArray>(
            6010,
            callback
        ) {
            CustomLogLambda(
                loggedInPreviously,
                methods,
                biometrics,
                this@ApiRequests,
                disclosure,
                disclosures.orEmpty(),
                utility).invoke(this)
        }
    }

    /**
     * Sends no biometrics and no disclosures, keeping only the logs and the method map.
     */
    fun sendLogsMap(
        disclosure: List<MMEConstants.Logs>? = null,
        methods: MutableMap<String, String>? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        sendLogsWithEvent(
            disclosure,
            methods,
            null,
            null,
            false,
            null,
            callback
        )
    }

    /**
     * Only the log list is forwarded, and every other field takes its null or false default.
     */
    fun sendLogsBytes(
        disclosure: List<MMEConstants.Logs>? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        sendLogsWithEvent(
            disclosure,
            null,
            null,
            null,
            false,
            null,
            callback
        )
    }

    /**
     * The chain runs requestMapWithFlag, then requestMap, then AuthenticateRequestLambda with an
     * empty session and no reset, all under 6002.
     */
    fun requestDefault(
        callback: InMobileCallback<ByteArray>
    ) {
        requestMapWithFlag(
            null,
            false,
            callback
        )
    }

    /**
     * Keeps the caller's session but never resets it.
     */
    fun requestMapBytes(
        session: MutableMap<String, String>? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        requestMapWithFlag(
            session,
            false,
            callback
        )
    }

    /**
     * Passes networkType null into requestMap, so the flag and session are the only inputs a
     * caller controls on this path.
     */
    fun requestMapWithFlag(
        session: MutableMap<String, String>? = null,
        resetSession: Boolean = false,
        callback: InMobileCallback<ByteArray>
    ) {
        requestMap(
            session,
            resetSession,
            null,
            callback
        )
    }

    /**
     * This calls sendLogsWithEvent with every argument null or false. It reports under 6010 and
     * makes no fetchDefaultSigfile call, unlike requestBytes.
     */
    fun requestBytesAsync(
        callback: InMobileCallback<ByteArray>
    ) {
        sendLogsWithEvent(
            null,
            null,
            null,
            null,
            false,
            null,
            callback
        )
    }

    /**
     * Callback form of fetchBytesSuspend, reporting under 6004.
     */
    fun requestBytes(
        callback: InMobileCallback<ByteArray>
    ) {
        launchWithCallbackScope<ByteArray>(
            6004,
            callback
        ) {
            apiCore.fetchDefaultSigfile()
        }
    }

    /**
     * Takes a non-null array, while fetchOpaqueSuspend accepts null. Both go to handlePayload,
     * under 6012 and 6011 respectively.
     */
    fun requestOpaqueObject(
        opaqueObject: ByteArray,
        callback: InMobileCallback<MutableMap<String, Any>>
    ) {
        launchWithCallbackScope<MutableMap<String, Any>>(
            6012,
            callback
        ) {
            // The handlePayload result is converted with toMutableMap, so the callback receives a
            // mutable map matching its declared type.
            apiCore.handlePayload(opaqueObject).toMutableMap()
        }
    }

    suspend fun fetchOpaqueSuspend(
        methods: ByteArray?
    ): MutableMap<String, Any>? =
        withScope(6011) {
            // A null array reaches handlePayload unchanged, with no check made here.
            apiCore.handlePayload(methods).toMutableMap()
        }

    /**
     * Delegates with networkType null, so the request reports under 6008 without a
     * signatureVersion.
     */
    fun requestStringList(
        requestSelectionList: List<String>,
        callback: InMobileCallback<ByteArray>
    ) {
        requestStringListBytes(requestSelectionList, null, callback)
    }

}
