/*
 * A singleton CacheKey whose value type is a SafeLazy list of Android CellIdentity entries.
 */
package app.device

import android.telephony.CellIdentity

internal object CellIdentityProvider : CacheKey<SafeLazy<List<CellIdentity>>>
