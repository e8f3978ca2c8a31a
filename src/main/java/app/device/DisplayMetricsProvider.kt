/*
 * Lists the real metrics and rotation of each display under DataKeys.displayInfoKey, trying
 * DisplayManager first and falling back to the WindowManager's default display.
 */
package app.device

import android.content.Context
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat

/**
 * A data provider that retrieves the metrics of the displays.
 */
class DisplayMetricsProvider(private val appContext: Context) :
    SoleIdProvider<List<DisplayInfo>>(DataKeys.displayInfoKey) {

    @Suppress("DEPRECATION")
    override suspend fun provide(): List<DisplayInfo> {
        val displays = try {
            // The !! turns a missing DisplayManager into an exception, so that case also reaches
            // the WindowManager fallback.
            val displayManager = ContextCompat.getSystemService(appContext, DisplayManager::class.java)!!
            displayManager.displays.toList()
        }
        catch (e: Exception) {
            // getting display manager caused an exception, handling using a window manager
            val windowManager = checkNotNull(ContextCompat.getSystemService(appContext, WindowManager::class.java)) { "WindowManager unavailable" }
            // The fallback yields a single-entry list holding only the default display.
            listOf(windowManager.defaultDisplay)
        }
        return displays.map { display ->
            val metrics = DisplayMetrics()
            // getRealMetrics fills the fresh metrics object in place.
            display.getRealMetrics(metrics)
            DisplayInfo(metrics, display.rotation)
        }
    }
}
