/*
 * Keeps only locations fixed strictly after the cutoff, so a fix at exactly timestampMillis is
 * rejected.
 */
package app.device

import android.location.Location
import kotlin.jvm.internal.Lambda

internal class LocationAfterFilter(
    private val timestampMillis: Long
) : Lambda<Boolean>(1), Function1<Location, Boolean> {
    override fun invoke(location: Location): Boolean {
        return location.time > timestampMillis
    }
}
