/*
 * Fetches the global animator_duration_scale setting string through the holder's settings in a
 * suspending call.
 */
package app.device

internal class AnimatorDurationScaleReader(private val holder: SystemPropertyReader) {
    suspend operator fun invoke(): String? = holder.settings.getGlobalString("animator_duration_scale")
}
