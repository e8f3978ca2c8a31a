/*
 * Awaits the deferred location and returns its longitude as a string, or null without a location.
 */
package app.device

import android.location.Location

import kotlinx.coroutines.Deferred

internal suspend fun Deferred<Location?>.fetchLongitude(): String? = await()?.longitude?.toString()
