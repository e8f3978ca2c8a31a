/*
 * Accepts a file only when its modification time differs from referenceTime and its size exceeds
 * 10000 bytes.
 */
package app.device

import java.io.File

internal class StaleFileFilter(
    private val referenceTime: Long,
) : (File) -> Boolean {
    override fun invoke(candidate: File): Boolean = referenceTime - candidate.lastModified() != 0L && candidate.length() > 10000L
}
