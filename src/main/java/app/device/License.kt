/*
 * Holds entitlement names and an expiry Long, serialized through LicenseSerializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = LicenseSerializer::class)
data class License(val entitlements: List<String>, val expirationDate: Long)
