@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import com.belnevio.InMobileConfig
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidParameterException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class ConfigInitializer(
    val owner: SdkInitializer,
    val config: InMobileConfig?,
    val accountGuid: String?,
    val serverKeys: InMobileServerKeys,
    val appVersion: String?,
    val appId: String?,
    continuation: Continuation<ConfigInitializer>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    private var label: Int = 0
    private var scope: Any? = null

    private fun execute(i: Int, vararg os: Any?): Any? {
        when (i % (0x8ee9e25f.toInt() xor DispatchKey.value())) {
            2 -> {
                // The new instance keeps the scope it was started in; the body later uses it as
                // parent for every child job.
                val scopeArg = os[0]
                val cont = os[1] as Continuation<ConfigInitializer>
                return ConfigInitializer(
                    owner,
                    config,
                    accountGuid,
                    serverKeys,
                    appVersion,
                    appId,
                    cont
                ).also { inst ->
                    inst.scope = scopeArg
                }
            }
            3 -> return invoke(os[0] as CoroutineScope, os[1] as Continuation<Unit>)
            4 -> return (create(os[0], os[1] as Continuation<*>) as ConfigInitializer)
                .invokeSuspend(Result.success(Unit))
            5 -> {
                val d = COROUTINE_SUSPENDED
                val result = os[0] as Result<Any?>
                val resetFlag: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val parentScope = scope as CoroutineScope
                        // The key check starts before the install id is set up, and its result is
                        // awaited only at the end.
                        val rsaKeyJob = parentScope.async { RsaKeyChecker(owner).check() }
                        owner.resilientIdService.ensureInstallId()
                        parentScope.launch(
                            block = RefreshJobLambda(owner)
                        )
                        parentScope.launch(
                            block = { FingerprintInitializer()(this) }
                        )
                        // An explicit config wins; otherwise a null account GUID throws
                        // InvalidParameterException before anything is saved, though the jobs
                        // above are already launched.
                        val finalConfig = config ?: InMobileConfig(
                            accountGuid
                                ?: throw InvalidParameterException(
                                    "AccountGUID is null or empty during initialize"
                                ),
                            serverKeys,
                            appVersion,
                            appId
                        )
                        // A failed load counts as no stored config, which fails the comparison
                        // below and leads to a fresh save.
                        val storedConfig = runCatching {
                            owner.stateStorage.getInitParams()
                        }.getOrNull()

                        // A different account, app or server key set invalidates the stored state
                        if (finalConfig.accountID != storedConfig?.accountID ||
                            finalConfig.appID != storedConfig?.appID ||
                            finalConfig.serverKeys.encryptionPubKey !=
                            storedConfig?.serverKeys?.encryptionPubKey ||
                            finalConfig.serverKeys.signingPubKey !=
                            storedConfig?.serverKeys?.signingPubKey
                        ) {
                            // Both reset flags are cleared and the new config saved; returning
                            // here skips awaiting rsaKeyJob, which keeps running in the parent
                            // scope.
                            owner.stateStorage.setRegisteredState(false)
                            owner.stateStorage.setInstructionSetReceived(false)
                            owner.stateStorage.setInitParams(finalConfig)
                            return Unit
                        }
                        // Differences in other fields only overwrite the stored copy and leave the
                        // reset flags alone.
                        if (finalConfig != storedConfig) {
                            owner.stateStorage.setInitParams(finalConfig)
                        }

                        // Label is set before awaiting so a resumed call takes the result through
                        // label 1.
                        label = 1
                        resetFlag = (rsaKeyJob::await as (Continuation<Any?>) -> Any?)(this)
                        if (resetFlag === d) return d
                    }
                    1 -> resetFlag = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only a true key-check result clears both reset flags.
                if (resetFlag as Boolean) {
                    owner.stateStorage.setRegisteredState(false)
                    owner.stateStorage.setInstructionSetReceived(false)
                }
                return Unit
            }
        }
        return null
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        execute(98432, value, completion) as Continuation<Unit>

    override fun invoke(scope: Any?, c: Any?): Any? =
        execute(39375, scope, c)

    fun invoke(scope: CoroutineScope, c: Continuation<Unit>): Any? =
        execute(111172, scope, c)

    public override fun invokeSuspend(result: Result<Any?>): Any? =
        execute(105383, result)

    fun dispatch(op: Int, vararg args: Any?): Any? = execute(op, *args)
}
