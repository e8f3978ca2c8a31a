/*
 * Pairs a nullable result string with a required date, serialized through
 * BiometricResultSerializer.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = BiometricResultSerializer::class)
data class BiometricResult(val result: String?, val date: String)
