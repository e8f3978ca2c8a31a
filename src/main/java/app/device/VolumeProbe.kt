/*
 * Reports the current system-stream volume as a string, read through the app context's
 * AudioManager.
 */
package app.device

import android.media.AudioManager
import androidx.core.content.ContextCompat

internal class VolumeProbe(private val contextSource: AppContextProcessor) {

    suspend fun probe(): String? {
        val audioManager = ContextCompat.getSystemService(contextSource.appContext, AudioManager::class.java)

        // If the AudioManager service is unavailable, the result is null instead of a volume.
        return audioManager?.getStreamVolume(AudioManager.STREAM_SYSTEM)?.toString()
    }
}
