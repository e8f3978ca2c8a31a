package app.device

import android.util.DisplayMetrics

/**
 * Device's display state
 *
 * @property metrics device's display metrics
 * @property rotation device's screen rotation
 */
data class DisplayInfo(val metrics: DisplayMetrics, val rotation: Int)
