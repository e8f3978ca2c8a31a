/*
 * Wraps the static DeviceAccessCollector.deviceTimes lookup for the bound collector in a
 * two-argument coroutine block, so it can be launched in a CoroutineScope; invoke builds a copy
 * with create, ignores the scope, and runs invokeSuspend once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that returns the DataPartitionInfo from DeviceAccessCollector.deviceTimes and never suspends itself.
 */
internal class RunSyncLambda(
    internal val collector: DeviceAccessCollector,
    completion: Continuation<*>,
) : SuspendLambda(2, completion as Continuation<Any?>), (CoroutineScope, Continuation<DataPartitionInfo>) -> Any? {
    internal var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RunSyncLambda(collector, completion)

    override fun invoke(scope: CoroutineScope, completion: Continuation<DataPartitionInfo>): Any? =
        (create(scope, completion) as RunSyncLambda).invokeSuspend(Result.success(Unit))

    /** Invoked when we're required to return on a coroutine suspension */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // There is no suspension point, so label stays 0 and any nonzero value is a misuse.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Rethrows a failure passed in at start before the lookup runs.
        result.getOrThrow()
        return DeviceAccessCollector.deviceTimes(collector)
    }
}
