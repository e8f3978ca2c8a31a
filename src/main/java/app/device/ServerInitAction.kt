/*
 * Checks a server URL and a custom log map, stores the URL in the controller's configuration, then
 * awaits the controller's log collection and returns its result. Both invoke and dispatch pass an
 * integer key into one dispatcher, which picks a branch by the key's remainder.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMEController
import kotlinx.coroutines.CoroutineScope

class ServerInitAction(
    private val serverUrl: String?,
    private val customLog: Map<String, String>?,
    private val controller: MMEController,
    private val source: String?,
    private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
    private val eventType: MMEConstants.MLEventType?,
) {
    // Routes a call by its key to the matching member.
    private suspend fun dispatchInit(i: Int, vararg args: Any?): Any? =
        when (
            i % (DispatchKey.seed() xor 0x8ee9e25f.toInt())
        ) {
            2 -> {
                ServerInitAction(serverUrl, customLog, controller, source, disclosures, eventType)
            }

            3 -> {
                invoke(args[0] as CoroutineScope)
            }

            4 -> {
                // Runs the body on a fresh copy of this action.
                (dispatchInit(100748, args[0]) as ServerInitAction).dispatchInit(74117, Unit)
            }

            5 -> {
                // The checks run in order. A null or empty URL fails before the log map is looked
                // at, and neither the config nor the controller is touched when either check
                // throws.
                if (serverUrl.isNullOrEmpty()) {
                    throw InvalidParameterException("ServerURL parameter is null or empty")
                } else if (customLog.isNullOrEmpty()) {
                    throw InvalidParameterException("CustomLog parameter is null or empty")
                } else {
                    // serverUrl is smart-cast to String here because the check above ruled out
                    // null. The config is updated before awaitLogs is called.
                    controller.stateManager.updateConfig(ConfigCopier(serverUrl))
                    // The first argument is an empty set, while source, disclosures and eventType
                    // may be null and are passed through unchanged.
                    controller.inMobile.awaitLogs(
                        emptySet(),
                        customLog,
                        source,
                        disclosures,
                        eventType
                    )
                }
            }

            else -> null
        }

    /**
     * Generics are erased, so at runtime the cast only checks that the result is a Map. Null from
     * an unmatched key passes through as null.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: CoroutineScope): Map<String, Any>? =
        dispatchInit(46324, scope) as Map<String, Any>?

    suspend fun dispatch(i: Int, vararg args: Any?): Any? =
        dispatchInit(i, *args)
}
