/*
 * Returns the current alarm-stream volume from the AudioManager system service. It returns null
 * when the service cannot be obtained from the app context.
 */
package app.device

import android.media.AudioManager

import androidx.core.content.ContextCompat

internal class VolumeReader3(private val context: AppContextProcessor) : suspend () -> Number? {
    override suspend fun invoke(): Number? {
        val audioManager =
            ContextCompat.getSystemService(context.appContext, AudioManager::class.java)
        return audioManager?.getStreamVolume(AudioManager.STREAM_ALARM)
    }
}
