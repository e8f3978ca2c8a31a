package app.device

import android.content.Context
import android.location.LocationManager

private class ProviderEnabledCheck(
    context: Context,
    private val manager: LocationManager,
) : (String) -> Boolean {
    override fun invoke(provider: String): Boolean {
        // Any exception from the manager, e.g. for an unknown provider name, is reported as false.
        return runCatching { manager.isProviderEnabled(provider) }.getOrDefault(false)
    }
}
