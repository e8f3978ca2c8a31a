package com.belnevio

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.device.ApiRequests
import app.device.ConfigBuilder
import app.device.InAuthenticateService
import app.device.InMobileCore
import app.device.SecurityFacade
import app.device.UnregisterAction
import app.device.asContext
import kotlinx.coroutines.coroutineScope

/**
 * Entry point of the SDK for payload-based integrations: each member hands on to the services
 * held by the InMobileCore (Koin) container, as [MMEWrapper] does.
 */
class MME private constructor() {
    val apiHelper: ConfigBuilder by InMobileCore.get(ConfigBuilder::class)
    /** The payload core: every payload MME builds or handles goes through it. */
    val inMobile: SecurityFacade by InMobileCore.get(SecurityFacade::class)
    val inAuthenticate: InAuthenticateService by InMobileCore.get(InAuthenticateService::class)
    val payloads: ApiRequests by InMobileCore.get(ApiRequests::class)
    val networking: MMENetworking by InMobileCore.get(MMENetworking::class)

    /** Initializes the core with the context, then the SDK state with the account and server keys. */
    suspend fun init(
        context: Context?,
        accountGuid: String?,
        serverKeys: ByteArray?,
        deviceId: String? = null,
        appName: String? = null
    ) {
        asContext(context)
        inMobile.initialize(accountGuid, serverKeys, deviceId, appName)
    }

    fun isRegistered(): Boolean = inMobile.isReady()

    suspend fun handlePayload(payload: ByteArray?): Map<String, Any> = inMobile.handlePayload(payload)

    /** Builds the log payload for the named logs; null logs means every log, unknown names are dropped. */
    suspend fun generateLogPayload(
        logs: List<String>? = null,
        customMap: Map<String, String>? = null,
        transactionId: String? = null,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null
    ): ByteArray = inMobile.sendLogs(logs?.let { apiHelper.resolveLogs(it) }, customMap, transactionId, disclosures, eventType)
        ?: throw InMobileFailedException("Failed to generate log payload")

    /**
     * Builds the registration payload. A device token is allowed only with [forInAuthenticate],
     * which enrolls the device for InAuthenticate as well.
     */
    suspend fun generateRegistrationPayload(
        deviceToken: String? = null,
        customMap: Map<String, String>? = null,
        forInAuthenticate: Boolean = false
    ): ByteArray? = payloads.fetchMapSuspend(customMap, forInAuthenticate, deviceToken)

    /** Builds the request for the named lists (sigfiles). */
    suspend fun generateListRequestPayload(requestList: List<String>): ByteArray? =
        payloads.fetchCollectionOnce(requestList)

    /** Builds the request for the named lists newer than [version]. */
    suspend fun generateDeltaRequestPayload(requestList: List<String>, version: String?): ByteArray =
        payloads.fetchCollectionOnce(requestList, version)
            ?: throw InMobileFailedException("Failed to generate list request payload")

    /** Builds the request for the InAuthenticate messages waiting for [deviceToken]. */
    suspend fun generatePendingMessagesRequest(deviceToken: String?): ByteArray =
        inAuthenticate.requestByToken(deviceToken)

    /**
     * Builds the answer to an InAuthenticate [message]. The acknowledgement request has no
     * priority field, so [priority] is not sent.
     */
    suspend fun generateCustomerResponsePayload(
        message: InAuthenticateMessage?,
        response: String,
        eventId: String?,
        priority: String? = null
    ): ByteArray = inAuthenticate.sendMessage(message, response, eventId)

    /** Builds the unregistration payload, then resets the SDK state whatever its outcome. */
    suspend fun unRegister(context: Context?): ByteArray? {
        asContext(context)
        return coroutineScope { UnregisterAction(this@MME)(this) }
    }

    fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback
    ) = inMobile.authenticateBiometric(activity, promptInfo, callback)

    /** The scoring log of the local ML model for [eventType], or null when it has none. */
    fun getLocalModelState(eventType: MMEConstants.MLEventType): MLScoringLog? = inMobile.getScoringLog(eventType)

    suspend fun generateUpdateDeviceTokenPayload(deviceToken: String?): ByteArray =
        inAuthenticate.storeToken(deviceToken)

    fun isDeviceTokenUpdated(deviceToken: String?): Boolean = inAuthenticate.hasStoredToken(deviceToken)

    fun getListVersionSuspendable(listType: String?): String? = inMobile.getSigfileContent(listType)

    companion object {
        private val shared: MME by lazy { MME() }

        @JvmStatic
        fun getInstance(): MME = shared
    }
}
