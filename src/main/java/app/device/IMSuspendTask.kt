package app.device

/** A suspending task of the SDK's API that gives back a [T]; its senders implement it. */
interface IMSuspendTask<T> {
    suspend operator fun invoke(): T
}
