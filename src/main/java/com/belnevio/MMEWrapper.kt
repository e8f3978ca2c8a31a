package com.belnevio

import android.content.Context
import app.device.NetworkClient
import app.device.BurstSendLambda
import app.device.ConfigBuilder
import app.device.CoroutineBridge
import app.device.DispatchSeed
import app.device.MmeSetupLambda
import app.device.SecurityFacade
import app.device.SendDeviceDataContinuation
import app.device.SendDeviceDataLambda
import app.device.InMobileCore
import app.device.StartCallbackLambda
import app.device.InMobileSdk
import app.device.TelemetryManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

object MMEWrapper {

    /**
     * Each dependency is read lazily from the InMobileCore (Koin) container, so this object
     * constructs none of them itself.
     */
    private val scope: CoroutineScope by InMobileCore.get(CoroutineScope::class)
    val apiHelper: ConfigBuilder by InMobileCore.get(ConfigBuilder::class)
    private val context: Context by InMobileCore.get(Context::class)
    val inMobile: TelemetryManager by InMobileCore.get(TelemetryManager::class)
    private val network: NetworkClient by InMobileCore.get(NetworkClient::class)
    private val apiCore: SecurityFacade by InMobileCore.get(SecurityFacade::class)

    /**
     * Public entry point into the member dispatch table.
     */
    fun execute(key: Int, vararg args: Any?): Any? = dispatch(key, *args)

    /**
     * Routes a member call by its key; suspending entries take the caller's continuation as their last argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun dispatch(key: Int, vararg args: Any?): Any? {
        // The key is reduced modulo a divisor computed at run time, and the case labels match the
        // remainder, so any key with the same remainder reaches the same case. A remainder with no
        // case, including a negative one from a negative key, returns null rather than throwing. A
        // zero divisor would throw ArithmeticException before any case runs.
        return when (key % (DispatchSeed.value() xor 0x8ee9e25f.toInt())) {
            1 -> {
                // Suspending entries pass the caller's continuation as the last element, here
                // args[3]. The case yields either the finished result or COROUTINE_SUSPENDED, and
                // in the latter case the result arrives later through that continuation.
                val transactionId = args[0] as String?
                val logSelectionList = args[1] as List<MMEConstants.Logs>?
                val disclosureMap = args[2] as Map<MMEConstants.DISCLOSURES, Boolean>?
                callSuspending(args[3]) { sendBurstData(transactionId, logSelectionList, disclosureMap) }
            }
            2 -> {
                // Callback entries always return null, because their outcome is delivered only
                // through the callback. Omitted parameters take the @JvmOverloads defaults.
                sendBurstData(callback = args[0] as InMobileCallback<BurstReceipt>)
                null
            }
            3 -> {
                // Key 3 leaves logSelectionList as emptyList() and disclosureMap as null.
                sendBurstData(args[0] as String?, callback = args[1] as InMobileCallback<BurstReceipt>)
                null
            }
            4 -> {
                // Unlike keys 1 and 5, the list cast here is non-null, so a null args[1] fails the
                // cast.
                sendBurstData(
                    args[0] as String?,
                    args[1] as List<MMEConstants.Logs>,
                    callback = args[2] as InMobileCallback<BurstReceipt>
                )
                null
            }
            5 -> {
                sendBurstData(
                    args[0] as String?,
                    args[1] as List<MMEConstants.Logs>,
                    args[2] as Map<MMEConstants.DISCLOSURES, Boolean>?,
                    args[3] as InMobileCallback<BurstReceipt>
                )
                null
            }
            6 -> {
                // logSelectionList is a list of strings for device data, while burst data takes
                // MMEConstants.Logs values. Passing the wrong element type is not caught by this
                // cast.
                val deviceContext = args[0] as Context?
                val transactionId = args[1] as String?
                val disclosureMap = args[2] as Map<MMEConstants.DISCLOSURES, Boolean>?
                val logSelectionList = args[3] as List<String>?
                callSuspending(args[4]) { sendDeviceData(deviceContext, transactionId, disclosureMap, logSelectionList) }
            }
            // Without a logSelectionList argument, this resolves to the three-parameter suspending
            // overload, which runs under a different bridge id than key 6.
            7 -> {
                val deviceContext = args[0] as Context?
                val transactionId = args[1] as String?
                val disclosureMap = args[2] as Map<MMEConstants.DISCLOSURES, Boolean>?
                callSuspending(args[3]) { sendDeviceData(deviceContext, transactionId, disclosureMap) }
            }
            8 -> {
                // Key 8 sends with transactionId, disclosureMap and logSelectionList all left
                // null.
                sendDeviceData(args[0] as Context?, callback = args[1] as MMEWrapperCallback)
                null
            }
            9 -> {
                sendDeviceData(args[0] as Context?, args[1] as String?, callback = args[2] as MMEWrapperCallback)
                null
            }
            10 -> {
                sendDeviceData(
                    args[0] as Context?,
                    args[1] as String?,
                    args[2] as Map<MMEConstants.DISCLOSURES, Boolean>?,
                    callback = args[3] as MMEWrapperCallback
                )
                null
            }
            11 -> {
                sendDeviceData(
                    args[0] as Context?,
                    args[1] as String?,
                    args[2] as Map<MMEConstants.DISCLOSURES, Boolean>?,
                    args[3] as List<String>?,
                    args[4] as MMEWrapperCallback
                )
                null
            }
            12 -> {
                val setupContext = args[0] as Context?
                val wrapperConfig = args[1] as MMEWrapperConfiguration?
                callSuspending(args[2]) { setup(setupContext, wrapperConfig) }
            }
            13 -> {
                val setupContext = args[0] as Context?
                callSuspending(args[1]) { setup(setupContext) }
            }
            14 -> {
                setup(args[0] as Context?, callback = args[1] as MMEWrapperCallback)
                null
            }
            15 -> {
                setup(args[0] as Context?, args[1] as MMEWrapperConfiguration?, args[2] as MMEWrapperCallback)
                null
            }
            16 -> {
                val startContext = args[0] as Context?
                val wrapperConfig = args[1] as MMEWrapperConfiguration?
                callSuspending(args[2]) { start(startContext, wrapperConfig) }
            }
            17 -> {
                start(args[0] as Context?, callback = args[1] as MMEWrapperCallback)
                null
            }
            18 -> {
                start(args[0] as Context?, args[1] as MMEWrapperConfiguration?, args[2] as MMEWrapperCallback)
                null
            }
            // Keys 24 to 29 return the injected dependencies themselves and ignore args.
            24 -> apiCore
            25 -> apiHelper
            26 -> this.context
            27 -> inMobile
            28 -> network
            29 -> scope
            // This is the only route to setupInternal from an instance key. Key 23 is the static
            // equivalent and takes the wrapper in args[0].
            37 -> {
                val setupContext = args[0] as Context?
                val wrapperConfig = args[1] as MMEWrapperConfiguration?
                callSuspending(args[2]) { setupInternal(setupContext, wrapperConfig) }
            }
            else -> null
        }
    }

    /**
     * Routes static calls by key: private accessors and calls whose optional arguments are
     * chosen by a bit mask (a set bit means the default value is used).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun dispatchStatic(key: Int, vararg args: Any?): Any? {
        // This uses the same modulo rule as dispatch. Every case here reads the MMEWrapper
        // instance from args[0], so the member's own arguments start at args[1].
        return when (key % (DispatchSeed.value() xor 0x8ee9e25f.toInt())) {
            // Keys 21 and 22 read private properties of the passed wrapper.
            21 -> (args[0] as MMEWrapper).apiHelper
            22 -> (args[0] as MMEWrapper).inMobile
            23 -> {
                val wrapper = args[0] as MMEWrapper
                val setupContext = args[1] as Context?
                val wrapperConfig = args[2] as MMEWrapperConfiguration?
                callSuspending(args[3]) { wrapper.setupInternal(setupContext, wrapperConfig) }
            }
            30 -> {
                val wrapper = args[0] as MMEWrapper
                var transactionId = args[1] as String?
                var logSelectionList = args[2] as List<MMEConstants.Logs>?
                val disclosureMap = args[3] as Map<MMEConstants.DISCLOSURES, Boolean>?
                val mask = args[5] as Int
                // Mask bits stand in for the suspending sendBurstData defaults: bit 1 nulls
                // transactionId, bit 2 substitutes emptyList(), and bit 4 nulls disclosureMap. For
                // example, mask 5 keeps only the caller's logSelectionList.
                if ((mask and 1) != 0) {
                    transactionId = null
                }
                if ((mask and 2) != 0) {
                    logSelectionList = emptyList()
                }
                val effectiveDisclosureMap = if ((mask and 4) == 0) disclosureMap else null
                callSuspending(args[4]) {
                    wrapper.sendBurstData(transactionId, logSelectionList, effectiveDisclosureMap)
                }
            }
            31 -> {
                val wrapper = args[0] as MMEWrapper
                val transactionId = args[1] as String?
                val logSelectionList = args[2] as List<MMEConstants.Logs>?
                val disclosureMap = args[3] as Map<MMEConstants.DISCLOSURES, Boolean>?
                val callback = args[4] as InMobileCallback<BurstReceipt>
                val mask = args[5] as Int
                wrapper.sendBurstData(
                    if ((mask and 1) != 0) null else transactionId,
                    if ((mask and 2) != 0) emptyList() else logSelectionList!!,
                    if ((mask and 4) != 0) null else disclosureMap,
                    callback
                )
                null
            }
            32 -> {
                val wrapper = args[0] as MMEWrapper
                val deviceContext = args[1] as Context?
                val transactionId = args[2] as String?
                val disclosureMap = args[3] as Map<MMEConstants.DISCLOSURES, Boolean>?
                val logSelectionList = args[4] as List<String>?
                val mask = args[6] as Int
                // Bit 1 is never read in this case, and deviceContext is passed as given. Bits 2,
                // 4 and 8 select the null defaults of transactionId, disclosureMap and
                // logSelectionList; for example, mask 10 keeps only disclosureMap.
                callSuspending(args[5]) {
                    wrapper.sendDeviceData(
                        deviceContext,
                        if ((mask and 2) != 0) null else transactionId,
                        if ((mask and 4) != 0) null else disclosureMap,
                        if ((mask and 8) != 0) null else logSelectionList
                    )
                }
            }
            33 -> {
                val wrapper = args[0] as MMEWrapper
                val deviceContext = args[1] as Context?
                var transactionId = args[2] as String?
                val disclosureMap = args[3] as Map<MMEConstants.DISCLOSURES, Boolean>?
                val mask = args[5] as Int
                // Only bits 2 and 4 matter for the three-argument form. Any other set bit is
                // ignored.
                if ((mask and 2) != 0) {
                    transactionId = null
                }
                val effectiveDisclosureMap = if ((mask and 4) == 0) disclosureMap else null
                callSuspending(args[4]) {
                    wrapper.sendDeviceData(deviceContext, transactionId, effectiveDisclosureMap)
                }
            }
            34 -> {
                val wrapper = args[0] as MMEWrapper
                val deviceContext = args[1] as Context?
                val transactionId = args[2] as String?
                val disclosureMap = args[3] as Map<MMEConstants.DISCLOSURES, Boolean>?
                val logSelectionList = args[4] as List<String>?
                val callback = args[5] as MMEWrapperCallback
                val mask = args[6] as Int
                // This follows the same bit layout as key 32. The callback is never masked,
                // because it has no default.
                wrapper.sendDeviceData(
                    deviceContext,
                    if ((mask and 2) != 0) null else transactionId,
                    if ((mask and 4) != 0) null else disclosureMap,
                    if ((mask and 8) != 0) null else logSelectionList,
                    callback
                )
                null
            }
            35 -> {
                val wrapper = args[0] as MMEWrapper
                val setupContext = args[1] as Context?
                val wrapperConfig = args[2] as MMEWrapperConfiguration?
                val mask = args[4] as Int
                // Bit 2 replaces the configuration with null, which makes setup fall back to a
                // default configuration. deviceContext is always passed through.
                val effectiveConfig = if ((mask and 2) == 0) wrapperConfig else null
                callSuspending(args[3]) { wrapper.setup(setupContext, effectiveConfig) }
            }
            36 -> {
                val wrapper = args[0] as MMEWrapper
                val setupContext = args[1] as Context?
                val wrapperConfig = args[2] as MMEWrapperConfiguration?
                val callback = args[3] as MMEWrapperCallback
                val mask = args[4] as Int
                wrapper.setup(setupContext, if ((mask and 2) != 0) null else wrapperConfig, callback)
                null
            }
            38 -> {
                val wrapper = args[0] as MMEWrapper
                val startContext = args[1] as Context?
                val wrapperConfig = args[2] as MMEWrapperConfiguration?
                val mask = args[4] as Int
                // This follows the same rule as key 35, so a set bit 2 makes start run without the
                // caller's configuration.
                val effectiveConfig = if ((mask and 2) == 0) wrapperConfig else null
                callSuspending(args[3]) { wrapper.start(startContext, effectiveConfig) }
            }
            39 -> {
                val wrapper = args[0] as MMEWrapper
                val startContext = args[1] as Context?
                val wrapperConfig = args[2] as MMEWrapperConfiguration?
                val callback = args[3] as MMEWrapperCallback
                val mask = args[4] as Int
                wrapper.start(startContext, if ((mask and 2) != 0) null else wrapperConfig, callback)
                null
            }
            else -> null
        }
    }

    /**
     * Runs a suspending call on a caller-supplied continuation and returns its result,
     * or COROUTINE_SUSPENDED if it suspended.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> callSuspending(completion: Any?, block: suspend () -> T): Any? =
        block.startCoroutineUninterceptedOrReturn(completion as Continuation<T>)

    /**
     * Starts the MMEWrapper from a coroutine.
     *
     * @param context: any Android Context
     * @param wrapperConfig: [MMEWrapperConfiguration] defines what functionality the library should use
     */
    @Throws(InMobileException::class)
    suspend fun start(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null): InMobileConfig =
        CoroutineBridge.runSuspend(3002) { setupInternal(context, wrapperConfig) }

    /**
     * Starts the MMEWrapper and reports the outcome to the callback.
     *
     * @param context: any Android Context
     * @param wrapperConfig: [MMEWrapperConfiguration] defines what functionality the library should use
     * @param callback: [MMEWrapperCallback] receiving the outcome
     */
    @JvmOverloads
    fun start(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null, callback: MMEWrapperCallback) {
        // The callback form returns at once; its result and any failure reach the callback through
        // CoroutineBridge, not the caller.
        CoroutineBridge.launchWithCallback(3001, callback, StartCallbackLambda(context, wrapperConfig))
    }

    /**
     * Sets up the MMEWrapper from a coroutine.
     *
     * @param context: any Android Context
     * @param wrapperConfig: [MMEWrapperConfiguration] defines what functionality the library should use
     */
    @JvmOverloads
    suspend fun setup(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null) {
        // The bridge result is discarded, so suspending setup completes with Unit even though
        // setupInternal builds an InMobileConfig.
        CoroutineBridge.runSuspend(3010) { setupInternal(context, wrapperConfig) }
    }

    /**
     * Sets up the MMEWrapper and reports the outcome to the callback.
     *
     * @param context: any Android Context
     * @param wrapperConfig: [MMEWrapperConfiguration] defines what functionality the library should use
     * @param callback: [MMEWrapperCallback] receiving the outcome
     */
    @JvmOverloads
    fun setup(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null, callback: MMEWrapperCallback) {
        CoroutineBridge.launchWithCallback(3011, callback, MmeSetupLambda(context, wrapperConfig))
    }

    /**
     * Sends device data from a coroutine.
     *
     * @param context: any Android Context
     * @param transactionId (Optional): transaction id to attach
     * @param disclosureMap (Optional): used for populating disclosures
     * @param logSelectionList (Optional): the logs to send
     */
    @Throws(InMobileException::class)
    suspend fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        logSelectionList: List<String>? = null
    ): Any? = CoroutineBridge.runSuspend(3006) {
        SendDeviceDataContinuation(context, transactionId, disclosureMap, logSelectionList)()
    }

    /**
     * Sends device data from a coroutine.
     *
     * @param context: any Android Context
     * @param transactionId (Optional): transaction id to attach
     * @param disclosureMap (Optional): used for populating disclosures
     */
    @Throws(InMobileException::class)
    suspend fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null
    ): Any? = CoroutineBridge.runSuspend(3005, SendDeviceDataLambda(context, transactionId, disclosureMap))

    /**
     * Sends device data and reports the outcome to the callback.
     *
     * @param context: any Android Context
     * @param transactionId (Optional): transaction id to attach
     * @param disclosureMap (Optional): used for populating disclosures
     * @param logSelectionList (Optional): the logs to send
     * @param callback: [MMEWrapperCallback] receiving the outcome
     */
    @JvmOverloads
    fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        logSelectionList: List<String>? = null,
        callback: MMEWrapperCallback
    ) {
        // No exception from sending is declared here, since failures are reported through the
        // callback.
        CoroutineBridge.launchWithCallback(
            3003,
            callback
        ) { SendDeviceDataContinuation(context, transactionId, disclosureMap, logSelectionList)() }
    }

    /**
     * Sends burst data from a coroutine.
     *
     * @param transactionId (Optional): transaction id to attach
     * @param logSelectionList (Optional): the logs to send, as MMEConstants.Logs
     * @param disclosureMap (Optional): used for populating disclosures
     */
    @Throws(InMobileException::class)
    suspend fun sendBurstData(
        transactionId: String? = null,
        logSelectionList: List<MMEConstants.Logs>? = emptyList(),
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null
    ): BurstReceipt = CoroutineBridge.runSuspend(
        3020,
        BurstSendLambda(transactionId, disclosureMap, logSelectionList)
    )

    /**
     * Sends burst data and reports the [BurstReceipt] to the callback.
     *
     * @param transactionId (Optional): transaction id to attach
     * @param logSelectionList (Optional): the logs to send, as MMEConstants.Logs
     * @param disclosureMap (Optional): used for populating disclosures
     * @param callback: [InMobileCallback] receiving the [BurstReceipt]
     */
    @JvmOverloads
    @Throws(InMobileException::class)
    fun sendBurstData(
        transactionId: String? = null,
        logSelectionList: List<MMEConstants.Logs> = emptyList(),
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        callback: InMobileCallback<BurstReceipt>
    ) {
        // Burst callbacks go through the InMobileCallback bridge so the receiver gets a typed
        // BurstReceipt. The device-data callbacks use MMEWrapperCallback instead.
        CoroutineBridge.launchWithInMobileCallback(
            3021,
            callback,
            block = BurstSendLambda(transactionId, disclosureMap, logSelectionList)
        )
    }

    /**
     * Builds the [InMobileConfig] from the given configuration, or a default one when none is given,
     * and initializes the InMobile core with it.
     */
    suspend fun setupInternal(context: Context?, wrapperConfig: MMEWrapperConfiguration?): InMobileConfig {
        // The context is attached first, ahead of config building and core init. A null context is
        // not rejected here and is handed on unchanged.
        CoroutineBridge.attachContext(context)
        // A supplied configuration always wins. The context is used to build a default only when
        // wrapperConfig is null.
        val config = if (wrapperConfig != null) {
            apiHelper.createConfigFromWrapper(wrapperConfig)
        } else {
            apiHelper.createDefaultConfig(context)
        }
        // Init receives the same config object that is returned, so the caller sees exactly what
        // the core was initialized with.
        TelemetryManager.init(context, null, config)
        return config
    }
}
