package app.device

import android.os.Bundle

// Reads the "scale" value of a Bundle result as a string ("null" when there is no Bundle).
internal class ScaleBundleLambda(private val input: Result<Bundle?>) {
    suspend fun invoke(): String {
        // getOrThrow rethrows a failed Result; a missing "scale" key reads as 0.
        return input.getOrThrow()?.getInt("scale", 0).toString()
    }
}
