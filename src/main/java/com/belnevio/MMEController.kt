package com.belnevio

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.device.NetworkClient
import app.device.ApiRequests
import app.device.ConfigBuilder
import app.device.InAuthenticateService
import app.device.InMobileCore
import app.device.JsonCodec
import app.device.SdkInitializer
import app.device.SendCustomerResponse
import app.device.TelemetryManager
import app.device.PendingMessagesFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Entry point of the SDK for integrations that let the SDK talk to the server: the same services
 * as [MME], taken from the InMobileCore (Koin) container, but each member builds its payload,
 * uploads it to the given server URL and handles the response.
 */
class MMEController private constructor() {
    val apiHelper: ConfigBuilder by InMobileCore.get(ConfigBuilder::class)
    val stateManager: SdkInitializer by InMobileCore.get(SdkInitializer::class)
    val inMobile: TelemetryManager by InMobileCore.get(TelemetryManager::class)
    val inAuthenticate: InAuthenticateService by InMobileCore.get(InAuthenticateService::class)
    val payloads: ApiRequests by InMobileCore.get(ApiRequests::class)
    val network: NetworkClient by InMobileCore.get(NetworkClient::class)
    val serializer: JsonCodec by InMobileCore.get(JsonCodec::class)

    /**
     * Builds the log payload for the named logs (null means every log), uploads it to [serverUrl]
     * and returns the handled response. Unknown log names are dropped.
     */
    suspend fun sendLogs(
        serverUrl: String,
        logs: List<String>? = null,
        customMap: Map<String, String>? = null,
        transactionId: String? = null,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null
    ): MutableMap<String, Any> {
        val payload = inMobile.apiCore.sendLogs(logs?.let { apiHelper.resolveLogs(it) }, customMap, transactionId, disclosures, eventType)
        return upload(serverUrl, payload)
    }

    /** Requests the named lists (sigfiles) newer than [version] from [serverUrl] and stores them. */
    suspend fun requestListUpdate(serverUrl: String, lists: List<String>, version: String?): MutableMap<String, Any> =
        upload(serverUrl, payloads.fetchCollectionOnce(lists, version))

    /**
     * Fetches the InAuthenticate messages waiting for this device from [serverUrl] through
     * PendingMessagesFetcher: request, upload, handle, then decode the "messages" entry.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchPendingMessages(serverUrl: String, deviceToken: String?): List<InAuthenticateMessage> =
        coroutineScope(PendingMessagesFetcher(this, deviceToken, serverUrl, null) as suspend CoroutineScope.() -> List<InAuthenticateMessage>)

    /**
     * Answers an InAuthenticate [message] with [customMessage] and [responseKey] at [serverUrl].
     * The acknowledgement request has no priority field, so [priority] is not sent.
     */
    suspend fun sendCustomerResponse(
        serverUrl: String,
        message: InAuthenticateMessage,
        customMessage: String,
        responseKey: String,
        priority: String? = null
    ): Map<String, Any?> = SendCustomerResponse(customMessage, message, serverUrl, this, responseKey)

    suspend fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback
    ) = inMobile.authenticate(activity, promptInfo, callback)

    // Uploads a built payload and hands the server's answer to the payload handler.
    private suspend fun upload(serverUrl: String, payload: ByteArray?): MutableMap<String, Any> {
        if (payload == null) throw InMobileFailedException("Failed to generate payload")
        val response = network.uploadBytes(serverUrl, payload)
        return payloads.fetchOpaqueSuspend(response) ?: throw InvalidResponseException("Failed to handle payload")
    }

    companion object {
        private val shared: MMEController by lazy { MMEController() }

        @JvmStatic
        fun getInstance(): MMEController = shared
    }
}
