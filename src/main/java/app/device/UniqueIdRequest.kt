/*
 * Wraps a single unique ID string for serialization through UniqueIdRequestSerializer and exposes
 * it only through a getter.
 */
package app.device

import kotlinx.serialization.Serializable

@Serializable(with = UniqueIdRequestSerializer::class)
data class UniqueIdRequest(
    private val uniqueId: String
) {
    fun getUniqueIdValue(): String {
        return uniqueId
    }

    override fun toString(): String {
        return "Data(uniqueId=$uniqueId)"
    }
}
