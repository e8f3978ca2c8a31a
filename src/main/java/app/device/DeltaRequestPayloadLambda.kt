/*
 * Builds the delta request bytes by passing the field names and the delta token to the MME client.
 */
package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MME

/**
 * Builds a delta request payload for the given field names.
 */
class DeltaRequestPayloadLambda(
    private val fieldNames: List<String>?,
    private val client: MME,
    private val deltaToken: String
) {
    suspend operator fun invoke(): ByteArray {
        val nameList: List<String>? = fieldNames
        // Only a null list is rejected; an empty list still goes on to the client.
        if (nameList == null) throw InvalidParameterException("Request list is null or empty")
        return client.generateDeltaRequestPayload(nameList, deltaToken)
    }

}
