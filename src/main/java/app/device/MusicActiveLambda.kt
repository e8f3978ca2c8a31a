/*
 * Returns whether music is playing via the system AudioManager, or null if that service is
 * unavailable.
 */
package app.device

import android.media.AudioManager

import androidx.core.content.ContextCompat

internal class MusicActiveLambda(
    private val provider: AppContextProcessor
) : suspend () -> Boolean? {

    override suspend operator fun invoke(): Boolean? {
        val audioManager = ContextCompat.getSystemService(provider.appContext, AudioManager::class.java)

        return audioManager?.isMusicActive
    }
}
