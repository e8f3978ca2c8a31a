package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

/** Reads the accuracy in metres of the awaited location, like [LocationSpeedReader]. */
internal class LocationAccuracyLambda(private val location: Deferred<Location?>) {
    /** A null location gives the string "null", not a null result. */
    suspend operator fun invoke(): String = location.await()?.accuracy.toString()
}
