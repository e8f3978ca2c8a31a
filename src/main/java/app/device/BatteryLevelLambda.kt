package app.device

import android.os.Bundle

/** Reads the "level" value of the battery extras as a string, like [ScaleBundleLambda]. */
internal class BatteryLevelLambda(private val result: Result<Bundle?>) : suspend () -> String {
    override suspend fun invoke(): String {
        // A null bundle gives the text "null"; a missing key gives "0".
        return result.getOrThrow()?.getInt("level", 0).toString()
    }
}
