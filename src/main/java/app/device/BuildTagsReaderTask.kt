/*
 * Exposes the platform Build.TAGS value through a suspending invoke, typed nullable.
 */
package app.device

import android.os.Build

/** Reads Build.TAGS. */
internal class BuildTagsReaderTask {
    suspend operator fun invoke(): String? = Build.TAGS
}
