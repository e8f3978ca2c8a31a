/*
 * Suspend function that turns a list of networks into a JSON array, only on newer API levels.
 */
package app.device

import android.net.Network
import android.os.Build
import kotlinx.serialization.json.JsonArray

internal class NetworkListLambda(private val reporter: NetworkStateReporter, private val arg: Result<Array<Network>>) : suspend () -> JsonArray? {
    override suspend operator fun invoke(): JsonArray? {
        // Below API 29 nothing is reported.
        if (Build.VERSION.SDK_INT < 29) return null;
        // getOrThrow rethrows the failure stored in the result.
        return reporter.collectNetworkArray(arg.getOrThrow());
    }
}
