/*
 * Returns the ID of the JVM's current default time zone.
 */
package app.device

import java.util.TimeZone

internal class TimeZoneIdLambda : suspend () -> String {
    override suspend fun invoke(): String {
        return TimeZone.getDefault().id
    }
}
