/*
 * Waits for the location and returns its speed as text, or "null" when absent.
 */
package app.device

import android.location.Location
import kotlinx.coroutines.Deferred

public class LocationSpeedReader(
  private val location: Deferred<Location?>,
) {
  public suspend operator fun invoke(): String = location.await()?.speed.toString()
}
