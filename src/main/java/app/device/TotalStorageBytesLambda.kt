/*
 * Suspend function that reports the total byte size of the filesystem that holds the app's data
 * directory.
 */
package app.device

import android.os.StatFs

internal class TotalStorageBytesLambda(private val service: AttributeCollector, private val storage: SystemPropertyReader) : suspend () -> Number {
    override suspend operator fun invoke(): Number {
        return try {
            // The parent of filesDir is the app's data directory, which StatFs measures.
            val totalBytes = StatFs(storage.appContext.filesDir.parent).totalBytes;
            totalBytes
        } catch (e: Throwable) {
            // Any failure reports zero bytes.
            0L
        }
    }
}
