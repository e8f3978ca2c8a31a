/*
 * Reads the accessibility stream volume through AudioManager and returns null below API 28.
 */
package app.device

import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat

class VolumeReader(private val context: AppContextProcessor) {
    suspend operator fun invoke(): Number? {
        if (Build.VERSION.SDK_INT < 28) {
            return null
        }
        // getSystemService can return null, and the safe call then turns that into a null result.
        val audioManager =
            ContextCompat.getSystemService(context.appContext, AudioManager::class.java)
        // stream 10 is AudioManager.STREAM_ACCESSIBILITY
        return audioManager?.getStreamVolume(10)
    }
}
