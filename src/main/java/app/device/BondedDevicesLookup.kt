/*
 * Suspend lambda with no receiver that reports the Bluetooth adapter's bonded devices as text.
 * create, invoke and invokeSuspend forward fixed codes to one dispatcher, whose remainder selects
 * a branch. The branches build a fresh copy bound to a new continuation, start a copy through
 * create and invokeSuspend, or run the body itself, which returns without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.device

import android.bluetooth.BluetoothAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class BondedDevicesLookup(
    private val adapter: BluetoothAdapter?,
    continuation: Continuation<in BondedDevicesLookup>?
) : SuspendLambda(1, continuation as Continuation<Any?>?), Function1<Continuation<in String?>, Any?> {
    private var label = 0

    // Picks the branch from the remainder of the call code.
    private fun dispatchBonded(i: Int, vararg objArr: Any?): Any? {
        when (i % (RandomIntSource.nextInt2() xor 0x8ee9e25f.toInt())) {
            2 -> return BondedDevicesLookup(adapter, objArr[0] as Continuation<in BondedDevicesLookup>?)
            3 -> return invoke(objArr[0] as Continuation<in String?>)
            // Starts the fresh copy with a successful Unit result, so the body sees no failure on
            // its first and only step.
            4 -> return (create(objArr[0] as Continuation<*>) as BondedDevicesLookup).invokeSuspend(Result.success(Unit))
            5 -> {
                val result = Result<Any?>(objArr[0])
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
                // Yields null when there is no adapter or no bonded set; otherwise the set's
                // toString, for example "[]" when nothing is bonded.
                return adapter?.bondedDevices?.toString()
            }
            else -> return null
        }
    }

    override fun create(continuation: Continuation<*>): Continuation<Unit> {
        return dispatchBonded(49796, continuation) as Continuation<Unit>
    }

    override fun invoke(continuation: Continuation<in String?>): Any? {
        return dispatchBonded(74116, continuation)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return dispatchBonded(39377, result.value)
    }

    fun dispatch(i: Int, vararg objArr: Any?): Any? {
        return dispatchBonded(i, *objArr)
    }
}
