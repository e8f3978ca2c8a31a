/*
 * Suspend function object that reads the current music-stream volume. invoke builds a fresh copy
 * bound to the caller's continuation through create, then runs invokeSuspend straight away with a
 * Unit result. The only handled state, label 0, rethrows any failure passed in and queries
 * AudioManager through the owner's appContext, finishing without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.media.AudioManager
import androidx.core.content.ContextCompat
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

internal class AudioVolumeLambda(
    private val owner: AppContextProcessor,
    continuation: Continuation<Any?>?
) : SuspendLambda(
    arity = 1,
    completion = continuation
), Function1<Continuation<Number?>, Any?> {

    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return AudioVolumeLambda(owner, completion as Continuation<Any?>)
    }

    override fun invoke(continuation: Continuation<Number?>): Any? {
        return (create(continuation) as AudioVolumeLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.throwOnFailure()
                val audioManager = ContextCompat.getSystemService(owner.appContext, AudioManager::class.java)
                // getSystemService yields null when the service is unavailable, so the result is
                // then null instead of a volume level.
                return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
