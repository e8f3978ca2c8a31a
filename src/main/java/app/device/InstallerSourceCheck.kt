/*
 * Suspend lambda that reports whether the app described by a lazily supplied PackageInfo has no
 * recorded installer package. Its overrides route through dispatch, whose branches copy the lambda
 * for a new continuation, start the copy with a Unit result, or run the one-state body. The body
 * yields null when the flags mark a system app, true when the platform returns no installer name,
 * and false otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class InstallerSourceCheck(
    private val packageInfoProvider: SafeLazy<PackageInfo>,
    private val packageManager: PackageManager,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0
    /** Switches between virtualized method bodies. */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x8ee9e25f.toInt() xor RandomIntSource.nextInt())) {
        2 -> {
            InstallerSourceCheck(packageInfoProvider, packageManager, args[0] as Continuation<Any?>)

        }
        3 -> {
            invoke(args[0] as Continuation<Boolean>)
        }
        // Backs the typed invoke: a fresh copy runs from state 0 with a Unit result, so no earlier
        // state carries over.
        4 -> {
            (create(args[0] as Continuation<Any?>) as InstallerSourceCheck).invokeSuspend(Result.success(kotlin.Unit))
        }
        5 -> {
            val result = args[0]
            when (label) {
                0 -> {
                    (result as Result<*>).getOrThrow()
                    // Stays null when the system flag is set, so callers see three outcomes rather
                    // than a plain Boolean.
                    var missingInstaller: Any? = null
                    val info: PackageInfo = packageInfoProvider.value
                    // Only non-system apps (FLAG_SYSTEM not set) are checked
                    if (info.applicationInfo.flags and 1 == 0) {
                        // On API 30 (R) and later the name comes from getInstallSourceInfo,
                        // earlier releases use getInstallerPackageName; an unknown package makes
                        // getInstallSourceInfo throw NameNotFoundException out of the body.
                        // Example: a non-system app with no recorded installer gives a null name,
                        // so missingInstaller becomes true.
                        missingInstaller = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) packageManager.getInstallSourceInfo(info.packageName).installingPackageName else packageManager.getInstallerPackageName(info.packageName)) == null
                    }
                    missingInstaller
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }
        else -> null
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        dispatch(44006, completion) as Continuation<Unit>

    override fun invoke(p1: Any?): Any? =
        dispatch(40533, p1)

    fun invoke(completion: Continuation<Boolean>): Any? =
        dispatch(15058, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? =
        dispatch(6953, result)
}
