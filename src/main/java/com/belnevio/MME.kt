package com.belnevio

import android.content.Context
import app.device.ApiRequests
import app.device.ConfigBuilder
import app.device.InAuthenticateService
import app.device.InMobileCore
import app.device.SecurityFacade
import app.device.TelemetryManager
import app.device.asContext

/**
 * Entry point of the SDK for payload-based integrations: each member hands on to the services
 * held by the InMobileCore (Koin) container, as [MMEWrapper] does.
 */
class MME private constructor() {
    val apiHelper: ConfigBuilder by InMobileCore.get(ConfigBuilder::class)
    val inMobile: TelemetryManager by InMobileCore.get(TelemetryManager::class)
    val inAuthenticate: InAuthenticateService by InMobileCore.get(InAuthenticateService::class)
    val payloads: ApiRequests by InMobileCore.get(ApiRequests::class)
    private val apiCore: SecurityFacade by InMobileCore.get(SecurityFacade::class)

    /** Initializes the core with the context, then the SDK state with the account and server keys. */
    suspend fun init(
        context: Context?,
        accountGuid: String?,
        serverKeys: ByteArray?,
        deviceId: String? = null,
        appName: String? = null
    ) {
        asContext(context)
        apiCore.initialize(accountGuid, serverKeys, deviceId, appName)
    }

    fun isRegistered(): Boolean = apiCore.isReady()

    suspend fun handlePayload(payload: ByteArray?): Map<String, Any> = apiCore.handlePayload(payload)

    /** Builds the log payload for the given logs; null logs means every log. */
    suspend fun generateLogPayload(
        logs: Collection<MMEConstants.Logs>? = null,
        customMap: Map<String, String>? = null,
        transactionId: String? = null,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null
    ): ByteArray? = apiCore.sendLogs(logs, customMap, transactionId, disclosures)

    suspend fun generateUpdateDeviceTokenPayload(deviceToken: String?): ByteArray? =
        inAuthenticate.storeToken(deviceToken)

    fun isDeviceTokenUpdated(deviceToken: String?): Boolean = inAuthenticate.hasStoredToken(deviceToken)

    fun getListVersionSuspendable(listType: String?): String? = apiCore.getSigfileContent(listType)

    companion object {
        private val instance: MME by lazy { MME() }

        @JvmStatic
        fun getInstance(): MME = instance
    }
}
